package com.garlano.ituner.media.service2

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.datastore.preferences.protobuf.n0
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.garlano.ituner.media.service2.dependencies.streams.parser.PlaylistParser
import com.garlano.mytuner.dataprovider.api.MetadataApiClient
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytunercustomplayer.exoplayer.ExoPlayerAdapter
import com.tordato.radios.mx.R
import java.util.LinkedList
import java.util.concurrent.Executors

/**
 * The playback service. Its media session takes the screens' requests (play a station by its media
 * id, play, pause, stop), plays the station's streams through the local player, each in turn until
 * one plays, and publishes the station and its now-playing song (from the metadata server, or the
 * stream's ICY title) as the session's metadata.
 */
class MediaService2 : MediaBrowserServiceCompat(), Player.Listener {

    lateinit var session: MediaSessionCompat

    lateinit var localPlayer: ExoPlayerAdapter

    var station: RadioStation? = null

    /** The station's stream urls not tried yet, best first. */
    val pendingUrls = LinkedList<String>()

    /** The song now playing, as "title - artist" or the stream's ICY title; null when unknown. */
    var nowPlaying: String? = null

    private val metadataExecutor = Executors.newSingleThreadExecutor()

    private val database by lazy { n0.o(this) }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "MediaService2")
        session.setCallback(SessionCallback())
        sessionToken = session.sessionToken
        localPlayer = ExoPlayerAdapter(this, com.android.billingclient.api.f(null, 0))
        localPlayer.currentTask = this
        publishState(PlaybackStateCompat.STATE_NONE)
    }

    override fun onDestroy() {
        metadataExecutor.shutdownNow()
        localPlayer.release2()
        session.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("root", null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    /** Plays the station whose media id is "Radio:<id>", from its first stream; other ids are left alone. */
    fun playFromMediaId(mediaId: String) {
        if (!mediaId.startsWith("Radio:")) {
            timber.log.Timber.w("Not a station: %s", mediaId)
            return
        }
        val radioStation = RadioStation.getById(database, mediaId.substringAfter(':').toLong()) ?: return
        station = radioStation
        nowPlaying = null
        pendingUrls.clear()
        for (stream in radioStation.urls) {
            PlaylistParser.toHttpUrls(stream.url).forEach { pendingUrls.add(it as String) }
        }
        session.isActive = true
        publishMetadata()
        playNextStream()
    }

    /** Starts the next url not tried yet; when none is left, the session reports an error. */
    fun playNextStream() {
        localPlayer.reset()
        val url = pendingUrls.poll()
        if (url == null) {
            publishState(PlaybackStateCompat.STATE_ERROR)
            return
        }
        localPlayer.setDataSource(url, null, station?.title, station?.imageURL)
        try {
            localPlayer.start(-1, true)
            publishState(PlaybackStateCompat.STATE_CONNECTING)
        } catch (e: RuntimeException) {
            timber.log.Timber.w(e, "Stream can't be played: %s", url)
            playNextStream()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        timber.log.Timber.w(error, "Stream failed: %s", localPlayer.uri)
        playNextStream()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            val state = when (player.playbackState) {
                Player.STATE_IDLE -> return
                Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
                else -> if (!player.playWhenReady) PlaybackStateCompat.STATE_PAUSED
                else if (player.playbackState == Player.STATE_BUFFERING) PlaybackStateCompat.STATE_BUFFERING
                else PlaybackStateCompat.STATE_PLAYING
            }
            if (state == PlaybackStateCompat.STATE_PLAYING && nowPlaying == null) {
                fetchNowPlaying()
            }
            publishState(state)
        }
    }

    override fun onMetadata(metadata: Metadata) {
        if (localPlayer.statusText.isNotBlank()) {
            nowPlaying = localPlayer.statusText
            publishMetadata()
        }
    }

    /** Asks the metadata server for the station's song now playing, off the main thread. */
    fun fetchNowPlaying() {
        val radioStation = station ?: return
        val deviceToken = com.facebook.appevents.iap.s.r(this, R.string.pref_key_other_device_token, "")
        val codename = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(getString(R.string.manifest_key_app_def_codename))
        metadataExecutor.execute {
            val item = MetadataApiClient.fetchFirstItem(
                codename, deviceToken, radioStation.radioId(), System.currentTimeMillis() / 1000L
            ) ?: return@execute
            mainHandler.post {
                // The stream's own ICY title, when one came meanwhile, stays.
                if (station == radioStation && nowPlaying == null) {
                    nowPlaying = item.title + " - " + item.artist
                    publishMetadata()
                }
            }
        }
    }

    fun publishMetadata() {
        val radioStation = station ?: return
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, radioStation.mediaID)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, radioStation.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, nowPlaying ?: radioStation.getSubTitle(null))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, radioStation.imageURL)
                .build()
        )
    }

    fun publishState(state: Int) {
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                )
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build()
        )
    }

    inner class SessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            playFromMediaId(mediaId)
        }

        override fun onPlay() {
            val radioStation = station ?: return
            // A stopped, ended or failed station starts again from its first stream.
            if (localPlayer.exoPlayer.playbackState == Player.STATE_IDLE || localPlayer.exoPlayer.playbackState == Player.STATE_ENDED) {
                playFromMediaId(radioStation.mediaID)
            } else {
                localPlayer.play()
            }
        }

        override fun onPause() {
            localPlayer.pause()
        }

        override fun onStop() {
            localPlayer.reset()
            session.isActive = false
            publishState(PlaybackStateCompat.STATE_STOPPED)
        }
    }
}
