package androidx.navigation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.EditText
import androidx.lifecycle.b0
import com.android.billingclient.api.w
import com.garlano.coreprovider.consent.ConsentController
import com.garlano.ituner.media.service2.PlaybackController
import com.garlano.ituner.media.service2.SuggestedRadioAction
import com.garlano.ituner.ui.view.listeners.SimpleTextWatcher
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.SelectableItem
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog
import com.tordato.countryradios.screens.datacollection.DataCollectionDialog
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesItemAction
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsItemAction
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedItemAction
import com.tordato.countryradios.screens.main.HandleMainScreenEvent
import com.tordato.countryradios.screens.main.HandleMainScreenRequest
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.main.MainScreenEvent
import com.tordato.countryradios.screens.main.MainScreenRequest
import com.tordato.countryradios.screens.regions.detail.MatchHelper
import com.tordato.external.signal.SignalConsent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E
import kotlinx.serialization.internal.d0
import kotlinx.serialization.json.internal.JsonException

// Runs one of several bundled actions, selected by kind.
class n(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function0<Any?> {
    /**
     * The flag argument is ignored, so this constructor always builds kind 0.
     */
    constructor(holder: o, entry: j, flag: Boolean) : this(0, holder, entry)

    /**
     * Each kind casts target and payload to fixed types, so a wrong pairing fails with
     * ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val holder = target as o
                val stopAt = payload as j
                // The read, trim and write-back happen under holder.a so concurrent updates to
                // holder.b are not lost between them.
                synchronized(holder.a) {
                    val flow = holder.b
                    val value = flow.value
                    val iterable = value as Iterable<*>
                    val list = ArrayList<Any?>()
                    // Keeps only the entries before the first one equal to stopAt. For [A, B, C,
                    // D] with stopAt C the result is [A, B]. If stopAt is absent, every entry is
                    // kept.
                    for (item in iterable) {
                        if (item == stopAt) {
                            break
                        }
                        list.add(item)
                    }
                    flow.i(null, list)
                }
                return Unit
            }
            1 -> {
                (target as CastContext).getSessionManager()
                    .removeSessionManagerListener(payload as w, CastSession::class.java)
                return Unit
            }
            2 -> {
                val controller = target as PlaybackController
                val current = controller.currentPlayable
                val station = payload as RadioStation
                // The suggestion applies only while the station is still the current playable. A
                // later user choice wins.
                if (current == station) {
                    E.v(controller, null, null, SuggestedRadioAction(controller, station, null), 3)
                } else {
                    timber.log.d.a.l("User already selected another playable, ignoring suggested radio")
                }
                return Unit
            }
            3 -> {
                (target as EditText).removeTextChangedListener(payload as SimpleTextWatcher)
                return Unit
            }
            4 -> {
                androidx.localbroadcastmanager.content.c.a((target as Context).applicationContext)
                    .c(payload as Intent)
                return Unit
            }
            5 -> {
                val consentController: ConsentController? = (payload as CountryRadiosApplication).consentController

                // Throws if the application has no consent controller. Statuses outside 1 to 3
                // change nothing.
                val consentStatus = consentController!!.consentInformation().getConsentStatus()
                if (consentStatus != 0 && (consentStatus == 1 || consentStatus == 2 || consentStatus == 3)) {
                    if (consentController.isPrivacyConsentRequired()) {
                        val app = target as CountryRadiosApplication
                        val storedConsent = SignalConsent.getStoredConsent(app)
                        // A missing or already granted stored consent is left as it is. Only a
                        // stored refusal is recomputed.
                        if (storedConsent == null || storedConsent == true) {
                            return Unit
                        }
                        if (storedConsent == false) {
                            SignalConsent.setConsent(app, SignalConsent.computeConsent(app))
                            return Unit
                        }
                    } else {
                        val app = target as CountryRadiosApplication
                        // Nothing changes until the tops menu dialog has been shown and some
                        // consent has been stored.
                        if (!app.getSharedPreferences(androidx.preference.v.b(app), 0).getBoolean(
                                "pref_tops_menu_dialog_displayed",
                                false
                            )
                        ) {
                            return Unit
                        }
                        if (SignalConsent.getStoredConsent(app) == null) {
                            return Unit
                        }

                        val sharedPreferences: SharedPreferences? =
                            app.getSharedPreferences(androidx.preference.v.b(app), 0)
                        // A missing preferences object counts as personalized ads allowed, the
                        // same as the preference default.
                        var personalizedAds = true
                        if (sharedPreferences != null) {
                            personalizedAds = sharedPreferences.getBoolean(
                                "pref_other_consent_personalized_ads",
                                true
                            )
                        }
                        // When personalized ads are off, the stored consent is left unchanged.
                        if (personalizedAds) {
                            SignalConsent.setConsent(app, true)
                            return Unit
                        }
                    }
                    return Unit
                }
                return Unit
            }
            6 -> {
                val pending = target as AtomicBoolean
                // getAndSet(false) lets only the first caller dismiss, even when calls repeat or
                // race, unless the flag is set back to true.
                if (pending.getAndSet(false)) {
                    (payload as BuyPremiumDialog).dismiss()
                }
                return Unit
            }
            7 -> {
                val pending = target as AtomicBoolean
                // Same single-dismiss guard as kind 6, applied to the data collection dialog.
                if (pending.getAndSet(false)) {
                    (payload as DataCollectionDialog).dismiss()
                }
                return Unit
            }
            8 -> {
                val item = payload as SelectableItem
                val holder = target as com.google.firebase.platforminfo.c
                val fragment = holder.b_4 as FavoritesFragment

                // The item, the fragment and the holder it came from are all handed to the action.
                E.v(
                    b0.d(fragment),
                    null, null,
                    FavoritesItemAction(fragment, item, holder, null),
                    3
                )

                return Unit
            }
            9 -> {
                val item = payload as SelectableItem
                val holder = target as androidx.webkit.internal.s
                val fragment = holder.b_4 as RecentsFragment

                E.v(
                    b0.d(fragment),
                    null, null,
                    RecentsItemAction(fragment, item, holder, null),
                    3
                )

                return Unit
            }
            10 -> {
                val item = payload as SelectableItem
                val holder = target as com.airbnb.lottie.network.c
                val fragment = holder.b_4 as RecommendedFragment

                E.v(
                    b0.d(fragment),
                    null, null,
                    RecommendedItemAction(fragment, item, holder, null),
                    3
                )

                return Unit
            }
            11 -> {
                val viewModel = (target as MainActivity).mainViewModel()
                val scope = b0.f(viewModel)
                val request = payload as MainScreenRequest
                // Runs the request on Dispatchers.IO within the scope of the same view model that
                // handles it.
                E.v(
                    scope,
                    Dispatchers.IO,
                    null,
                    HandleMainScreenRequest(viewModel, request, null),
                    2
                )

                return Unit
            }
            12 -> {
                val viewModel = (target as MainActivity).mainViewModel()
                val scope = b0.f(viewModel)
                val event = payload as MainScreenEvent
                // Events follow the same path as requests: view model scope, Dispatchers.IO.
                E.v(
                    scope,
                    Dispatchers.IO,
                    null,
                    HandleMainScreenEvent(viewModel, event, null),
                    2
                )

                return Unit
            }
            13 -> {
                val pattern: Pattern = (target as kotlin.text.o).a
                val input = payload as CharSequence
                // Matching always starts at index 0 of the whole input.
                return MatchHelper.findMatch(pattern.matcher(input), 0, input)
            }
            14 -> {
                val enumSerializer = target as kotlinx.serialization.internal.A
                val values = enumSerializer.a
                val length = values.size
                val serialName = payload as String
                // The element count equals the number of values, and names are added in
                // declaration order.
                val descriptor: d0 = kotlinx.serialization.internal.z(serialName, length)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            else -> {
                // Maps each alternative JSON name to its element index, in insertion order.
                val map = LinkedHashMap<String, Int>()
                val json = payload as kotlinx.serialization.json.b
                val configuration = json.a
                val descriptor = target as kotlinx.serialization.descriptors.g
                kotlinx.serialization.json.internal.l.o(descriptor, json)
                val elementsCount = descriptor.d()
                for (index in 0 until elementsCount) {
                    val annotations = descriptor.f(index) as Iterable<*>

                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is kotlinx.serialization.json.t) {
                            list.add(annotation)
                        }
                    }

                    val jsonNames = kotlin.collections.n.Z0(list) as kotlinx.serialization.json.t?
                    if (jsonNames != null) {
                        val names = jsonNames.names()
                        if (names != null) {
                            for (name in names) {
                                var defName: String
                                // The label only changes the wording of the error message.
                                if (descriptor.kind == kotlinx.serialization.descriptors.j.c) {
                                    defName = "enum value"
                                } else {
                                    defName = "property"
                                }

                                // A name claimed twice throws, even when both claims come from the
                                // same element. If two properties both list "id", the message
                                // names both properties.
                                if (map.containsKey(name)) {
                                    val sb = StringBuilder()
                                    sb.append("The suggested name '")
                                    sb.append(name)
                                    sb.append("' for ")
                                    sb.append(defName)
                                    sb.append(' ')
                                    sb.append(descriptor.e(index))
                                    sb.append(" is already one of the names for ")
                                    sb.append(defName)
                                    sb.append(' ')
                                    sb.append(descriptor.e((kotlin.collections.C.C(map, name) as Number).toInt()))
                                    sb.append(" in ")
                                    sb.append(descriptor)
                                    throw JsonException(sb.toString())
                                }

                                map.put(name, index)
                            }
                        }
                    }

                }

                // When no element declares names, x.a is returned instead of the fresh map.
                return if (map.isEmpty()) kotlin.collections.x.a else map
            }
        }
    }

}
