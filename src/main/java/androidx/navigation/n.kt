/*
 * Bundles several deferred actions into one Function0, where kind picks what invoke does with
 * target and payload. The actions are: detaching a cast or text listener, sending a local
 * broadcast, reconciling stored ad-personalization consent, dismissing a dialog once, or launching
 * a deletion job on a list fragment's lifecycle scope. Each handled kind returns Unit, and any
 * other kind returns null.
 */
package androidx.navigation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextWatcher
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.lifecycleScope
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog
import com.tordato.countryradios.screens.datacollection.DataCollectionWarningDialog
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoriteDeleteSnackbar
import com.tordato.countryradios.screens.favoritesrecents.FavoriteDeletedUndoJob
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFavoriteDeletedJob
import com.tordato.external.signal.ConsentSignals
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

// Runs one of several bundled actions, selected by kind.
class n(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function0<Any?> {
    /**
     * Each branch casts target and payload to the types its action needs, so a caller that pairs
     * the wrong objects with a kind gets a ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                (target as CastContext).getSessionManager()
                    .removeSessionManagerListener(payload as SessionManagerListener<CastSession>, CastSession::class.java)
                return Unit
            }
            3 -> {
                (target as EditText).removeTextChangedListener(payload as TextWatcher)
                return Unit
            }
            4 -> {
                // Kind 4 gets the broadcast manager through the application context of target,
                // then sends the payload Intent within the process.
                LocalBroadcastManager.getInstance((target as Context).applicationContext)
                    .sendBroadcast(payload as Intent)
                return Unit
            }
            5 -> {
                // Kind 5 expects the application object as both payload and target, and the
                // consent manager read here must be non-null because the !! on the next line
                // throws otherwise.
                val consentController: ConsentManager? = (payload as CountryRadiosApplication).consentManager

                val consentStatus = consentController!!.consentInformation().getConsentStatus()
                // Only statuses 1, 2 and 3 continue, and 0 or any other value leaves consent
                // untouched.
                if (consentStatus != 0 && (consentStatus == 1 || consentStatus == 2 || consentStatus == 3)) {
                    if (consentController.isPrivacyConsentRequired()) {
                        val app = target as CountryRadiosApplication
                        val storedConsent = ConsentSignals.getStoredConsent(app)
                        // When privacy consent is required, a stored answer of null or true is
                        // kept as is, and only a stored false is recomputed and written back.
                        if (storedConsent == null || storedConsent == true) {
                            return Unit
                        }
                        if (storedConsent == false) {
                            ConsentSignals.setPersonalizedAdsConsent(app, ConsentSignals.computeConsent(app))
                            return Unit
                        }
                    } else {
                        val app = target as CountryRadiosApplication
                        // With no privacy requirement, nothing changes unless
                        // pref_tops_menu_dialog_displayed is true in the preferences file named by
                        // androidx.preference.v.b and a stored consent already exists.
                        if (!app.getSharedPreferences(androidx.preference.v.b(app), 0).getBoolean(
                                "pref_tops_menu_dialog_displayed",
                                false
                            )
                        ) {
                            return Unit
                        }
                        if (ConsentSignals.getStoredConsent(app) == null) {
                            return Unit
                        }

                        val sharedPreferences: SharedPreferences? =
                            app.getSharedPreferences(androidx.preference.v.b(app), 0)
                        // The personalized-ads preference defaults to true, so a missing key
                        // counts as consent. For example, a stored false with no key becomes true,
                        // while an explicit false leaves the stored value alone.
                        var personalizedAds = true
                        if (sharedPreferences != null) {
                            personalizedAds = sharedPreferences.getBoolean(
                                "pref_other_consent_personalized_ads",
                                true
                            )
                        }
                        if (personalizedAds) {
                            ConsentSignals.setPersonalizedAdsConsent(app, true)
                            return Unit
                        }
                    }
                    return Unit
                }
                return Unit
            }
            6 -> {
                val pending = target as AtomicBoolean
                // getAndSet(false) lets only the first invoke that finds the flag set dismiss the
                // dialog. Later or concurrent calls see false and do nothing, and kind 7 below
                // works the same way.
                if (pending.getAndSet(false)) {
                    (payload as BuyPremiumDialog).dismiss()
                }
                return Unit
            }
            7 -> {
                val pending = target as AtomicBoolean
                if (pending.getAndSet(false)) {
                    (payload as DataCollectionWarningDialog).dismiss()
                }
                return Unit
            }
            8 -> {
                val item = payload as Playable2
                val holder = target as com.google.firebase.platforminfo.c
                // Kinds 8 to 10 read the owning fragment from the holder's b_4 field and launch a
                // deletion job for payload in that fragment's lifecycle scope, which cancels the
                // job once the lifecycle is destroyed.
                val fragment = holder.b_4 as FavoritesFragment

                // The snackbar job gets a callback that forwards its argument to the holder's
                // onItemClick, whereas kinds 9 and 10 hand the holder itself to their jobs.
                fragment.lifecycleScope.launch { FavoriteDeleteSnackbar(fragment, item) { holder.onItemClick(it) }.run() }

                return Unit
            }
            9 -> {
                val item = payload as Playable2
                val holder = target as androidx.webkit.internal.s
                val fragment = holder.b_4 as RecentsFragment

                fragment.lifecycleScope.launch { FavoriteDeletedUndoJob(fragment, item, holder).run() }

                return Unit
            }
            10 -> {
                val item = payload as Playable2
                val holder = target as com.airbnb.lottie.network.c
                val fragment = holder.b_4 as RecommendedFragment

                fragment.lifecycleScope.launch { RecommendedFavoriteDeletedJob(fragment, item, holder).run() }

                return Unit
            }
            else -> return null
        }
    }

}
