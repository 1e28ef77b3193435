package com.tordato.countryradios.screens.player

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.ad.AdManager
import com.garlano.ituner.ad.natives.NativeAdView2
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.criteo.publisher.adview.l
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.databinding.ActivitySlidingPlayerBinding
import com.tordato.countryradios.screens.home.nearme.ServiceProvider
import com.tordato.radios.mx.R

/**
 * The player screen: what the media session plays (its image, title and the song now playing),
 * play/pause, the favourite star, the position of what the session can seek (a podcast's episode),
 * the music volume, and close, settings (the alarm's), buy the song and share
 * (PlayerClickListener). It follows the session through its connection; the session's changes come
 * in through MediaCallbackDispatcher (its default variant). While nothing plays it shows the last
 * station ([defaultStation]), which play starts.
 */
class SlidingPlayerActivity : AppCompatActivity(), ConnectionCallback {

    companion object {
        /** The system's settings, among them the streams' volumes (VolumeObserver follows them). */
        @JvmField val CONTENT_URI: Uri = Settings.System.CONTENT_URI
    }

    @JvmField var playbackState: PlaybackStateCompat? = null

    /** True until the session's first playback state has come in. */
    @JvmField var awaitingPlaybackState = true

    /** Whether the player screen turned the fallback banner on (PlayerLifecycleObserver turns it off). */
    @JvmField var fallbackBannerEnabled = false

    @JvmField var nativeAdView: NativeAdView2? = null

    lateinit var binding: ActivitySlidingPlayerBinding

    lateinit var audioManager: AudioManager

    /** The favourites (ServiceProvider kind 11). */
    @JvmField val cacheRepository = lazy(ServiceProvider(11))

    /** The last station played (or Home's first), which play starts when the session plays nothing. */
    @JvmField val defaultStation = CountryRadiosApplication.instance.playableLiveData

    /** The position the user drags the seek bar to, while isTrackingTouch; isSeeking until the session answers the seek. */
    @JvmField var seekProgress = 0
    @JvmField var isSeeking = false
    @JvmField var isTrackingTouch = false

    private val billing by lazy(ServiceProvider(12) as () -> PurchaseChecker)
    private val billingListener = MainThreadPoster(this, 5)

    private lateinit var connection: c
    private lateinit var volumeObserver: VolumeObserver

    /** Moves the seek bar on with the position while the screen is started. */
    private val seekBarTicker = object : Runnable {
        override fun run() {
            updateSeekBar()
            binding.seekBar.postDelayed(this, 1000L)
        }
    }

    val playerController: l?
        get() = connection.c as l?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySlidingPlayerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        binding.favoriteButton.setOnClickListener(PlayerClickListener(this, 0))
        binding.settingsButton.setOnClickListener(PlayerClickListener(this, 1))
        binding.closeButton.setOnClickListener(PlayerClickListener(this, 2))
        binding.buyButton.setOnClickListener(PlayerClickListener(this, 3))
        binding.playButton.setOnClickListener(PlayerClickListener(this, 4))
        binding.shareButton.setOnClickListener(PlayerClickListener(this, 5))
        binding.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this, 0))
        binding.volumeBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.volumeBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.volumeBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this, 1))
        volumeObserver = VolumeObserver(this, Handler(Looper.getMainLooper()))
        contentResolver.registerContentObserver(CONTENT_URI, true, volumeObserver)

        connection = c(this, 1)
        connection.f_3 = this
        connection.e(MediaCallbackDispatcher(this, 13))
        defaultStation.observe(this, androidx.navigation.fragment.l(10, androidx.lifecycle.j0(this, 8)))
        lifecycle.addObserver(PlayerLifecycleObserver(this, 0))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The native ad slot, once the ads have set up for this screen (PlayerLifecycleObserver):
        // a promo app until an ad fills it; a premium user (for whom
        // AdManager.isNetworkDisabled() is false) has none.
        if (AdManager.isNetworkDisabled()) {
            nativeAdView = NativeAdView2(this).also {
                binding.nativeAdContainer.addView(it)
                it.populate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        connection.h()
        billing.addListener(billingListener)
        binding.seekBar.post(seekBarTicker)
    }

    override fun onStop() {
        super.onStop()
        connection.k()
        billing.removeListener(billingListener)
        binding.seekBar.removeCallbacks(seekBarTicker)
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(volumeObserver)
        super.onDestroy()
    }

    override fun onConnected2(mediaController: l) {
        playbackState = mediaController.o()
        awaitingPlaybackState = false
        updateMetadataViews()
        updatePlaybackControls()
        updateActionButtons()
    }

    override fun onDisconnected() {
    }

    private fun isPlaying(): Boolean = when (playbackState?.state) {
        PlaybackStateCompat.STATE_CONNECTING, PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING -> true
        else -> false
    }

    private fun isFavorite(): Boolean {
        val playing = androidx.versionedparcelable.a_2.g(playerController?.n())
        if (playing != null) {
            return UserContentRepository.isFavorite(playing)
        }
        val station = defaultStation.value as RadioStation? ?: return false
        return (cacheRepository.value as FavoritesRepository).isFavorite(station)
    }

    fun updatePlaybackControls() {
        val playing = isPlaying()
        binding.playButton.setImageResource(if (playing) R.drawable.icon_player_pause else R.drawable.icon_player_play)
        // The artwork shrinks while nothing plays.
        binding.scalableView.post(ScaleAnimationRunnable(binding, if (playing) 1 else 0))
        // A new state answers the seek that the seek bar asked for.
        isSeeking = false
        updateSeekBar()
    }

    /** The seek bar shows the position while the session can seek what it plays. */
    fun updateSeekBar() {
        val state = playbackState
        val duration = playerController?.n()?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L
        val seekable = state != null && state.actions and PlaybackStateCompat.ACTION_SEEK_TO != 0L && duration > 0L
        binding.seekBar.visibility = if (seekable) View.VISIBLE else View.GONE
        if (!seekable || isTrackingTouch || isSeeking) {
            return
        }
        val played = if (state!!.state == PlaybackStateCompat.STATE_PLAYING) {
            ((SystemClock.elapsedRealtime() - state.lastPositionUpdateTime) * state.playbackSpeed).toLong()
        } else 0L
        binding.seekBar.max = duration.toInt()
        binding.seekBar.progress = (state.position + played).toInt()
    }

    fun updateMetadataViews() {
        val shown = androidx.versionedparcelable.a_2.h(playerController?.n())
        val station = defaultStation.value as RadioStation?
        val imageUrl = if (shown != null) {
            binding.tvTitle.text = shown.title.orEmpty()
            // The song now playing, else the playable's own line.
            binding.tvSubtitle.text = shown.songInfo?.subtitle().orEmpty().ifEmpty { shown.subtitle.orEmpty() }
            shown.songInfo?.imageUrl.orEmpty().ifEmpty { shown.fallbackImageUrl }
        } else if (station != null) {
            binding.tvTitle.text = station.title
            binding.tvSubtitle.text = station.getSubTitle(null)
            station.imageURL
        } else {
            return
        }
        if (imageUrl.isNullOrBlank()) {
            binding.ivIcon.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
        } else {
            Picasso.get().load(imageUrl).placeholder(R.drawable.mytuner_vec_placeholder_stations).into(binding.ivIcon)
        }
    }

    fun updateActionButtons() {
        binding.favoriteButton.setImageResource(if (isFavorite()) R.drawable.mytuner_vec_star_filled else R.drawable.mytuner_vec_star)
    }

    fun updatePlayableInfo() = updateMetadataViews()

    fun updateFavoriteState() = updateActionButtons()
}
