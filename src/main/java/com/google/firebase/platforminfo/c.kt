/*
 * Routes several kinds of callback through one class: the integer `a` picks the behaviour and
 * `b_4` holds the object it works on, which each method casts to the type it needs. List clicks
 * reach favorites, podcasts or world-radio fragments. Media-connection events update a weakly held
 * RecentsViewModel. Other methods report playback starts to a PlaybackPresenter, record a purchase
 * result on MainApplication, or complete a billing deferred. A caller must build the instance with
 * the kind and target that the method it calls expects, or the cast in that method throws
 * ClassCastException.
 */
package com.google.firebase.platforminfo

import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager
import com.garlano.ituner.media.service2.PlaybackPresenter
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.FavoriteDeleteSnackbar
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.home.recents.RecentsViewModel
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import timber.log.Timber

class c : PlayableClickListener, ConnectionCallback {

    // Selects which of the combined behaviours this instance serves
    @JvmField
    val a: Int

    // Object the selected behaviour works on
    @JvmField
    var b_4: Any? = null

    companion object {
        @JvmField
        @Volatile
        var c: c? = null
    }

    /**
     * Only the kind is stored; `flag` is not read and `b_4` stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.a = kind
    }

    constructor(target: Any?, kind: Int) {
        this.a = kind
        this.b_4 = target
    }

    /**
     * The kind chooses an empty starting container: for example, 20 gives a HashMap, 4 gives an
     * AtomicInteger at 0, 7 gives a CopyOnWriteArrayList, and any other value, such as 3, gives a
     * HashSet.
     */
    constructor(kind: Int) {
        this.a = kind
        when (kind) {
            20 -> b_4 = HashMap<Any, Any>()
            4 -> b_4 = AtomicInteger(0)
            7 -> b_4 = CopyOnWriteArrayList<Any>()
            else -> b_4 = HashSet<Any>()
        }
    }

    /**
     * Making the field accessible once here lets later reflective reads and writes skip Java
     * access checks.
     */
    constructor(field: Field) {
        this.a = 29
        this.b_4 = field
        field.isAccessible = true
    }

    private fun v() {
    }

    private fun w() {
    }

    fun onReorderClick() {
        when (a) {
            // Only kind 15 navigates; for any other kind the click does nothing.
            15 -> androidx.navigation.fragment.NavHostFragment.findNavController(b_4 as FavoritesFragment)
                .navigate(R.id.action_global_to_reorder_favorites)
        }
    }

    override fun onConnected2(controller: com.criteo.publisher.adview.l) {
        // The view model is held weakly, so once it has been collected the callback returns
        // without doing anything.
        val target = (b_4 as WeakReference<*>).get() ?: return
        val viewModel = target as RecentsViewModel

        val playbackState = controller.o()
        var playing = false
        if (playbackState != null) {
            val state = playbackState.state
            // Connecting and buffering also count as playing, so the UI shows an active state
            // before audio starts.
            if (state == PlaybackStateCompat.STATE_CONNECTING ||
                state == PlaybackStateCompat.STATE_BUFFERING ||
                state == PlaybackStateCompat.STATE_PLAYING
            ) {
                playing = true
            }
        }
        viewModel.isPlaying = playing

        val nowPlaying = androidx.versionedparcelable.a_2.g(controller.n())
        viewModel.nowPlaying = nowPlaying

        // The state is stored on the view model even when no view is attached.
        viewModel.view?.let { view ->
            view.showPlaybackState(viewModel.isPlaying, nowPlaying)
        }
    }

    override fun onItemClick(item: Playable) {
        // Kind 15 launches a coroutine in the fragment's lifecycle scope (its undo toggles the item
        // back through this listener) and kind 17 expects a Podcast. Every other kind treats `b_4`
        // as a WorldPlayablesFragment.
        when (a) {
            15 -> {
                val fragment = b_4 as FavoritesFragment
                fragment.lifecycleScope.launch {
                    FavoriteDeleteSnackbar(fragment, item as Playable2) { onItemClick(item) }.run()
                }
            }

            17 -> {
                val podcast = item as Podcast
                (b_4 as PodcastsFragment).userContent.value.toggleFavorite(podcast)
            }

            else -> {
                val fragment = b_4 as WorldPlayablesFragment
                if (fragment.playablesViewModelProvider.value.userContentUseCase.toggleFavorite(item)) {
                    // The event is logged only when toggleFavorite returns true, and `!!` throws
                    // if the application instance is unset.
                    CountryRadiosApplication.instance!!.getFacebookAnalytics().logAddToFavorites()
                }
            }
        }
    }

    fun o() {
        // A null anchor returns quietly; otherwise the soft keyboard is hidden for the anchor's
        // window with flags 0.
        val anchor = b_4 as View? ?: return
        (anchor.context.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(anchor.windowToken, 0)
    }

    override fun onDisconnected() {
        val target = (b_4 as WeakReference<*>).get() ?: return
        val viewModel = target as RecentsViewModel

        // Disconnecting resets both fields, and the view is cleared with the same values.
        viewModel.isPlaying = false
        viewModel.nowPlaying = null

        viewModel.view?.let { view ->
            view.showPlaybackState(false, null)
        }
    }

    fun p(wrapper: StreamWrapper) {
        // Passes the wrapper to the presenter's metadata reporter as the start of that stream.
        val tracker = (b_4 as PlaybackPresenter).metadataHolder
        tracker.reporter.reportWrapperBegin(wrapper)
    }

    override fun onPlayItemSelected(item: Playable) {
        when (a) {
            15 -> (b_4 as FavoritesFragment).mainViewModel.play(item, "FAVORITES")

            17 -> {
                val podcast = item as Podcast
                val fragment = b_4 as PodcastsFragment
                val tracker = MainApplication.instance.lottieNetworkClient
                // The first-click event is sent only when `l()` is at most 1 and `o()` is false;
                // `d()` is called before the event is logged.
                if (tracker.l() <= 1 && !tracker.o()) {
                    tracker.d()
                    val analytics = fragment.analytics
                    Timber.d("firstSessionFirstClickInPodcasts()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_PODCASTS", analytics.providers)
                }
                fragment.mainViewModel.play(podcast, null)
            }

            else -> {
                val fragment = b_4 as WorldPlayablesFragment
                val tracker = MainApplication.instance.lottieNetworkClient
                // Same first-click check as the podcast branch, with its own event name; the play
                // request is sent either way.
                if (tracker.l() <= 1 && !tracker.o()) {
                    tracker.d()
                    val analytics = fragment.analytics
                    Timber.d("firstSessionFirstClickInLegacyStations()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_WORLD_RADIOS", analytics.providers)
                }
                fragment.mainViewModelProvider.value.play(item, null)
            }
        }
    }

    fun s() {
        val service = b_4 as PlaybackPresenter
        val tracker = service.metadataHolder
        val playable = service.currentPlayable
        val source = service.currentSource
        // Nothing is reported when there is no current playable; otherwise the playable and its
        // source go to the reporter together.
        playable?.let { tracker.reporter.reportPlayableBegin(it, source) }
    }

    /**
     * A true purchase stores true under the in-app preference key, notifies AdManager and stops. A
     * false result writes false, except on devices whose manufacturer is "huawei".
     */
    fun u(purchased: Boolean) {
        val application = b_4 as MainApplication
        if (purchased) {
            Timber.d("connect() wasPurchased=true")
            val preferences = application.appConfig
            s.C(preferences.b_4 as MainApplication, R.string.pref_key_other_did_buy_inapp, true)
            AdManager.onPurchased()
            return
        }
        Timber.d("connect() wasPurchased=false")
        val preferences = application.appConfig
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale,
        // so "HUAWEI" matches on any locale.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "huawei") {
            return
        }
        s.C(preferences.b_4 as MainApplication, R.string.pref_key_other_did_buy_inapp, false)
    }

    fun x(
        result: com.android.billingclient.api.BillingResult,
        purchases: List<com.android.billingclient.api.ProductDetails>?
    ) {
        // CompletableDeferred.complete returns false and has no effect if the deferred was already
        // completed, so only the first result reaches the waiting coroutine.
        val update = com.android.billingclient.api.ProductDetailsResult(result, purchases)
        (b_4 as kotlinx.coroutines.CompletableDeferred<com.android.billingclient.api.ProductDetailsResult>).complete(update)
    }
}
