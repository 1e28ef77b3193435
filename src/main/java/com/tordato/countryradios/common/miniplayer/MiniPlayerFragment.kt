/*
 * Shows a compact player bar that reflects the media session's playback state and metadata,
 * falling back to the station selected in the application when the session has no metadata.
 * onViewCreated builds the controller, passing it a MediaCallbackDispatcher that holds this
 * fragment weakly, and wires the button listeners. onStart starts the controller, refreshes the
 * UI, sets up the pro or equalizer button and registers a broadcast receiver; onStop reverses the
 * controller call and the registration. updateUi reads metadata and state from `player` to drive
 * the Lottie animations, the error group, the play icon, the logo, the favorite icon and the
 * titles, and it hides the whole bar when nothing is playable.
 */
package com.tordato.countryradios.common.miniplayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.session.mapping.PlayableMetadata
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.radios.mx.R
import com.facebook.internal.d
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

import org.slf4j.helpers.h
import timber.log.Timber

class MiniPlayerFragment : Fragment() {

    /**
     * Lazy wrapper, so the repository is created on the first isFavorite lookup in updateUi.
     */
    @JvmField val favoriteRepository = lazy { FavoritesRepository() }

    /**
     * Application-wide LiveData, read only as the fallback source when the session has no
     * metadata.
     */
    @JvmField
    val currentStation = CountryRadiosApplication.instance.playableLiveData

    /**
     * Set in onCreateView. updateUi returns immediately while it is null.
     */
    @JvmField
    var views: MiniPlayerView? = null

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onStart and onStop.
     * Touching it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var playerController: c

    private val userUpdateReceiver = d(this, 8)

    /**
     * Re-read on every access through a nullable cast of the controller's field. When it is null,
     * updateUi skips the play icon, logo, favorite and titles.
     */
    val player: com.criteo.publisher.adview.l?
        get() = playerController.c as com.criteo.publisher.adview.l?

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return MiniPlayerView(inflater.context).also {
            views = it
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with k() in onStop. It runs before updateUi so the first refresh can see the
        // player.
        playerController.h()
        updateUi()

        views?.let { views ->
            val hasEqualizerFeature = (h.g_3 as com.airbnb.lottie.network.c).z()

            // The `!!` throws if the view has no binding at this point.
            val binding = views.binding!!
            val context = binding.rootLayout.context
            val ibIconPro = binding.fifthView as ImageButton
            if (hasEqualizerFeature) {
                ibIconPro.setImageResource(R.drawable.player_mini_equalizer)
                ibIconPro.contentDescription = context.getString(R.string.TRANS_EQUALIZER)
                ibIconPro.visibility = View.VISIBLE
            } else {
                ibIconPro.setImageResource(R.drawable.icon_player_remove_ads_v2)
                ibIconPro.contentDescription = context.getString(R.string.TRANS_PREF_PRO)
            }
        }

        // Registered on the activity here and unregistered in onStop, so the receiver listens only
        // while the fragment is started, for these two actions.
        BroadcastHelper.registerReceiver(
            requireActivity(),
            userUpdateReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.location.LOCATION_UPDATED"
        )
    }

    override fun onStop() {
        super.onStop()
        playerController.k()
        BroadcastHelper.unregisterReceiver(requireActivity(), userUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so a fresh start refreshes the UI twice in a row.
        updateUi()
    }

    fun updateUi() {
        val views = views ?: return

        val player = player
        val metadata = player?.n()
        // Session metadata is converted into PlayableMetadata from its display title, subtitle and
        // icon URI.
        var currentPlayable = metadata?.let {
            PlayableMetadata(
                androidx.versionedparcelable.a_2.g(it),
                it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE),
                it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE),
                it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
            )
        }
        // Without session metadata, fall back to the currently selected station
        if (currentPlayable == null) {
            val station = currentStation.value as Playable?
            currentPlayable = station?.let { androidx.versionedparcelable.a_2.v(it, null) }
        }
        // This is null when there is no player or no playback state. In that case no branch below
        // matches and the animations stay as they were.
        val currentPlayerState = player?.o()?.state

        val binding = views.binding

        // Only CONNECTING, PLAYING, ERROR, PAUSED and STOPPED change the animations. BUFFERING and
        // every other state leave them untouched.
        when (currentPlayerState) {
            PlaybackStateCompat.STATE_CONNECTING -> {
                binding?.let {
                    val group = it.group
                    group.clearAnimation()
                    // The error views go out of sight again.
                    group.referencedIds.forEach { id -> it.rootLayout.getViewById(id).visibility = View.GONE }
                }
                // While connecting, the second animation plays and the bars are reset to their off
                // animation.
                binding?.let {
                    (it.secondView as LottieAnimationView).playAnimation()
                    (it.firstView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                        // The off animation is loaded but not played. With progress at 0 it shows
                        // only its first frame.
                        setAnimation(R.raw.miniplayer_bars_off)
                    }
                }
            }

            // Playing starts the bars and resets the second animation, so only one of the two
            // animations runs at a time.
            PlaybackStateCompat.STATE_PLAYING -> {
                binding?.let {
                    (it.firstView as LottieAnimationView).apply {
                        setAnimation(R.raw.miniplayer_bars_on)
                        playAnimation()
                    }
                    (it.secondView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                    }
                }
            }

            PlaybackStateCompat.STATE_ERROR -> {
                binding?.let {
                    (it.secondView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                    }
                }
                binding?.let {
                    (it.firstView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                        setAnimation(R.raw.miniplayer_bars_off)
                    }
                }
                binding?.let {
                    val group = it.group
                    group.clearAnimation()
                    // Each view in the error group starts at alpha 0 and fades in over 300 ms.
                    // Entering CONNECTING hides these views again.
                    val referencedViews = group.referencedIds.map { id -> it.rootLayout.getViewById(id) }
                    // Fade the group's views in
                    referencedViews.forEach { view ->
                        view.alpha = 0F
                        view.visibility = View.VISIBLE
                        view.animate().alpha(1F).setDuration(300L)
                    }
                }
            }

            PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED -> {
                binding?.let {
                    (it.secondView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                    }
                }
                binding?.let {
                    (it.firstView as LottieAnimationView).apply {
                        cancelAnimation()
                        progress = 0F
                        setAnimation(R.raw.miniplayer_bars_off)
                    }
                }
            }
        }

        if (player != null) {
            val playbackState = player.o()
            // CONNECTING, BUFFERING and PLAYING all count as playing. For example, BUFFERING shows
            // the pause icon, while STOPPED or a null state shows the play icon.
            val isPlaying = if (playbackState == null) {
                false
            } else {
                val state = playbackState.state
                state == PlaybackStateCompat.STATE_CONNECTING ||
                    state == PlaybackStateCompat.STATE_BUFFERING ||
                    state == PlaybackStateCompat.STATE_PLAYING
            }
            binding?.let {
                (it.fourthView as ImageButton).setImageResource(when {
                    isPlaying -> R.drawable.icon_player_pause
                    else -> R.drawable.icon_player_play
                })
            }

            // With no playable, only the placeholder logo is loaded. The root is hidden at the end
            // anyway.
            when (currentPlayable) {
                null -> {
                    val placeholderRes = R.drawable.icon_stations_white
                    Picasso.get().load(placeholderRes).into(views.playableIcon)
                }
                else -> {
                    // This group starts INVISIBLE in onViewCreated and is shown the first time a
                    // playable appears. Nothing here hides it again.
                    views.hasPlayableGroup.visibility = View.VISIBLE

                    val logoUrl = currentPlayable.imageLogo2
                    // A blank URL shows the placeholder icon instead.
                    if (logoUrl.isNotBlank()) {
                        Picasso.get().load(logoUrl)
                            .placeholder(R.drawable.icon_stations_white).into(views.playableIcon)
                    } else {
                        Picasso.get().load(R.drawable.icon_stations_white).into(views.playableIcon)
                    }

                    // The favorite state is looked up by id on every refresh, so changes made
                    // elsewhere show up on the next updateUi.
                    val isFavorite = favoriteRepository.value.isFavorite(currentPlayable.id)
                    setFavoriteIcon(views, isFavorite = isFavorite)
                    views.tvTitle.text = currentPlayable.title
                    views.tvSubtitle.text = currentPlayable.subtitle
                }
            }
        }

        // This is decided even when player is null. A fallback station then keeps the bar visible
        // without updating its logo, favorite icon or titles.
        views.root.visibility = if (currentPlayable != null) View.VISIBLE else View.GONE
    }

    /**
     * Only swaps the favorite icon, and does nothing when the view has no binding.
     */
    fun setFavoriteIcon(views: MiniPlayerView, isFavorite: Boolean) {
        views.binding?.let {
            (it.thirdView as ImageButton).setImageResource(when {
                isFavorite -> R.drawable.icon_player_favorite_yes_v2
                else -> R.drawable.icon_player_favorite_no_v2
            })
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The playable group stays hidden until updateUi finds something to show. The text views
        // are set selected, which a TextView needs before any marquee ellipsizing will scroll.
        views!!.apply {
            hasPlayableGroup.visibility = View.INVISIBLE
            tvTitle.isSelected = true
            tvSubtitle.isSelected = true
        }

        val controller = c(requireContext(), 1)
        // The WeakReference keeps the callback from holding the fragment in memory on its own.
        val callback = MediaCallbackDispatcher(WeakReference(this), 1)
        // The callback is stored on the controller and passed to e() before the controller becomes
        // playerController, which onStart then uses.
        controller.f_3 = callback
        controller.e(callback)
        playerController = controller

        views!!.apply {
            // MiniPlayerClickListener picks its action from the integer code, 0 to 3, one per
            // button. The favorite button instead uses ActionClickListener, which also receives
            // the view.
            root.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 0))
            ibIconMore.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 1))
            ibIconPlay.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 2))
            ibIconFav.setOnClickListener(ActionClickListener(2, this@MiniPlayerFragment, this))
            ibIconPro.setOnClickListener(MiniPlayerClickListener(this@MiniPlayerFragment, 3))
        }
    }

    /**
     * Logs a debug line, passes the OPENED_PLAYER_DETAIL event with the tracker's providers, then
     * starts SlidingPlayerActivity on the hosting activity.
     */
    fun openPlayerDetail() {
        val activity: Activity = requireActivity()
        val analytics = (activity.application as MainApplication).analyticsTracker
        Timber.d("openedPlayerDetail()")
        org.jsoup.helper.b.t(null, "OPENED_PLAYER_DETAIL", analytics.providers)
        startActivity(Intent(activity, SlidingPlayerActivity::class.java))
    }
}
