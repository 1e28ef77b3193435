package com.tordato.countryradios.screens.player

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garlano.ituner.ad.natives.NativeAdView2
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.repositories.UserContentRepository
import com.criteo.publisher.adview.l
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso
import com.tordato.radios.mx.R

/**
 * The player screen: what the media session plays (its image, title and subtitle), play/pause and
 * the favourite heart. It follows the session through its connection; the session's changes come
 * in through MediaCallbackDispatcher (its default variant).
 */
class SlidingPlayerActivity : AppCompatActivity(), ConnectionCallback {

    @JvmField var playbackState: PlaybackStateCompat? = null

    /** True until the session's first playback state has come in. */
    @JvmField var awaitingPlaybackState = true

    /** Whether the player screen turned the fallback banner on (PlayerLifecycleObserver turns it off). */
    @JvmField var fallbackBannerEnabled = false

    @JvmField var nativeAdView: NativeAdView2? = null

    private val favoritesRepository by lazy { FavoritesRepository() }

    private lateinit var connection: c
    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var playButton: ImageButton
    private lateinit var favoriteButton: ImageButton

    val playerController: l?
        get() = connection.c as l?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cr_activity_sliding_player)
        iconView = findViewById(R.id.sliding_player_icon)
        titleView = findViewById(R.id.sliding_player_title)
        subtitleView = findViewById(R.id.sliding_player_subtitle)
        playButton = findViewById(R.id.sliding_player_play)
        favoriteButton = findViewById(R.id.sliding_player_favorite)

        connection = c(this, 1)
        connection.f_3 = this
        connection.e(MediaCallbackDispatcher(this, 13))
        lifecycle.addObserver(PlayerLifecycleObserver(this, 0))

        playButton.setOnClickListener {
            val controller = playerController ?: return@setOnClickListener
            if (isPlaying()) controller.q().a.pause() else controller.q().a.play()
        }
        favoriteButton.setOnClickListener {
            val controller = playerController ?: return@setOnClickListener
            controller.q().a.setRating(RatingCompat.newHeartRating(!isFavorite()))
        }
    }

    override fun onStart() {
        super.onStart()
        connection.h()
    }

    override fun onStop() {
        super.onStop()
        connection.k()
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
        val playable = androidx.versionedparcelable.a_2.g(playerController?.n())
            ?.playable(UserContentRepository.getDaoSession()) ?: return false
        return favoritesRepository.isFavorite(playable)
    }

    fun updatePlaybackControls() {
        playButton.setImageResource(if (isPlaying()) R.drawable.icon_player_pause else R.drawable.icon_player_play)
    }

    fun updateMetadataViews() {
        val metadata = playerController?.n() ?: return
        titleView.text = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE).orEmpty()
        subtitleView.text = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE).orEmpty()
        val imageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
        if (imageUrl.isNullOrBlank()) {
            iconView.setImageResource(R.drawable.mytuner_vec_placeholder_stations)
        } else {
            Picasso.get().load(imageUrl).placeholder(R.drawable.mytuner_vec_placeholder_stations).into(iconView)
        }
    }

    fun updateActionButtons() {
        favoriteButton.setImageResource(
            if (isFavorite()) R.drawable.icon_player_favorite_yes_v2 else R.drawable.icon_player_favorite_no_v2
        )
    }

    fun updatePlayableInfo() = updateMetadataViews()

    fun updateFavoriteState() = updateActionButtons()
}
