package com.garlano.ituner.media.service2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.garlano.coreprovider.cast.CastPlayer
import com.garlano.ituner.MainApplication
import com.garlano.ituner.media.player.PlaybackController
import com.garlano.ituner.media.service2.dependencies.timestatistics.TimeStatistics
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.garlano.mytunercustomplayer.exoplayer.ExoPlayerAdapter
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The playback service. Its media session takes the screens' requests (play a station or podcast by
 * its media id, play, pause, stop) and hands them to the presenter, which plays the playable's
 * streams through the playback controller, each in turn until one plays; the session publishes
 * the station (or episode) and its now-playing song (from the metadata server, or the stream's ICY title),
 * and the position of an episode, which it can seek.
 */
class MediaService2 : MediaBrowserServiceCompat() {

    lateinit var session: MediaSessionCompat

    lateinit var localPlayer: ExoPlayerAdapter

    lateinit var presenter: PlaybackPresenter

    /** What the session plays: a station or a podcast's episode. */
    var playable: Playable? = null

    /** The song now playing, as "title - artist" or the stream's ICY title; null when unknown. */
    var nowPlaying: String? = null

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "MediaService2")
        session.setCallback(SessionCallback())
        session.setRatingType(RatingCompat.RATING_HEART)
        sessionToken = session.sessionToken
        localPlayer = ExoPlayerAdapter(this, com.android.billingclient.api.f(null, 0))
        val app = application as MainApplication
        presenter = PlaybackPresenter(
            this,
            PlaybackController(this, localPlayer, com.criteo.publisher.csm.v(CastPlayer(this))),
            com.android.billingclient.api.Q(),
            androidx.webkit.internal.s(java.util.concurrent.atomic.AtomicBoolean(false), 15),
            FavoriteToggler(UserContentRepository.getInstance(), app.analyticsTracker),
            app.lottieNetworkClient,
            TimeStatistics(app.lottieNetworkClient, app.analyticsTracker),
            com.google.firebase.inappmessaging.display.internal.injection.modules.f(),
            app.analyticsTracker,
            app.prefs
        )
        publishState(PlaybackStateCompat.STATE_NONE)
        BroadcastHelper.register(this, equalizerReceiver, "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED")
        applyEqualizerPreset()
    }

    /** Hears the equalizer preset that the settings or the mini player store. */
    private val equalizerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = applyEqualizerPreset()
    }

    /** The stored preset (pref_key_eq, "-1" for off) on the local player's equalizer. */
    fun applyEqualizerPreset() {
        val preset = com.facebook.appevents.iap.s.r(this, R.string.pref_key_eq, "-1").toShort()
        presenter.launch(Dispatchers.Main) { applyEqualizerPresetCoroutine(presenter, preset) }
    }

    override fun onDestroy() {
        BroadcastHelper.unregister(this, equalizerReceiver)
        presenter.unsubscribeMetadata()
        presenter.job.cancel()
        presenter.playbackController.scope.cancel()
        localPlayer.release2()
        session.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("root", null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    /** Plays the station or podcast of this media id from its first stream; [source] is where it was chosen. */
    fun playFromMediaId(mediaId: String, source: String) {
        playable = null
        nowPlaying = null
        presenter.startStream(MediaSessionMapping(mediaId), source)
    }

    fun publishMetadata() {
        val current = playable ?: return
        val song = presenter.currentMetadata
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, current.mediaID)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song?.title?.ifEmpty { null })
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song?.artist?.ifEmpty { null })
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, song?.coverUrl?.ifEmpty { null })
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, presenter.playbackController.duration2.coerceAtLeast(0))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, current.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, nowPlaying ?: current.getSubTitle(null))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, current.imageURL)
                .build()
        )
    }

    fun publishState(state: Int) {
        // The player has a position while it plays, buffers or pauses (these are shown on the main thread, where the player answers).
        val position = if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PAUSED) presenter.playbackController.getPosition() else PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                        (if (presenter.currentPlayable?.isSeekable == true) PlaybackStateCompat.ACTION_SEEK_TO else 0L)
                )
                .setState(state, position, 1f)
                .build()
        )
    }

    inner class SessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            playFromMediaId(mediaId, extras?.getString("tordato.STATISTICS").orEmpty())
        }

        override fun onPlay() {
            val playable = presenter.currentPlayable ?: return
            // A stopped, ended or failed playable starts again from its first stream, on whichever player plays it
            // (the local one or the cast receiver); a paused one resumes.
            val state = session.controller.playbackState?.state
            if (state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_ERROR) {
                playFromMediaId(playable.mediaID, presenter.currentSource.orEmpty())
            } else {
                presenter.playbackController.player.play()
            }
        }

        override fun onPause() {
            presenter.playbackController.player.pause()
        }

        override fun onSeekTo(pos: Long) {
            presenter.launch(CoroutineDispatchers.mainDispatcher) { seekPlayerCoroutine(presenter, pos) }
        }

        /** The heart: the playable becomes a favourite (with the review flow), or stops being one. */
        override fun onSetRating(rating: RatingCompat) {
            val playable = presenter.currentPlayable ?: return
            if (rating.hasHeart() != presenter.isFavorite(playable)) {
                presenter.launch { updateUserContentCoroutine(presenter, playable, rating.hasHeart()) }
            }
        }

        override fun onStop() {
            presenter.playbackController.player.reset()
            presenter.endSession(true)
            presenter.unsubscribeMetadata()
            session.isActive = false
            publishState(PlaybackStateCompat.STATE_STOPPED)
        }
    }
}
