/*
 * Routes each click on a sliding player control to one behaviour, chosen by the action code given
 * at construction: 0 toggles the favourite heart rating, 1 opens settings, 2 closes the player, 3
 * opens a song purchase search, 4 toggles play and pause, and any other value shares the current
 * item. Each branch reads fresh state from the activity's player controller at click time, so the
 * outcome always follows the current session. Branches that need session data stop silently when
 * the controller, its session info or its metadata is absent.
 */
package com.tordato.countryradios.screens.player;

import android.content.Intent;
import android.media.Rating;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.datastore.preferences.protobuf.n0;

import com.garlano.ituner.media.service2.session.SongInfo;
import com.garlano.ituner.media.service2.session.mapping.PodcastSessionInfo;
import com.garlano.ituner.media.service2.session.mapping.SessionInfo;
import com.garlano.ituner.media.service2.session.mapping.SessionMetadata;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.PodcastsRepository;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.tordato.countryradios.databinding.ActivitySlidingPlayerBinding;
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity;
import com.tordato.radios.mx.R;
import com.criteo.publisher.adview.l;

import kotlin.Pair;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed afterwards; every value above 4, and any
     * negative value, falls into the share branch.
     */
    public final int action;
    public final SlidingPlayerActivity activity;

    public PlayerClickListener(SlidingPlayerActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isPlaying = true;
        switch (action) {
            case 0:
                // Toggles the favourite rating of the current item and updates the star icon.
                Uri favoriteUri = SlidingPlayerActivity.CONTENT_URI;
                l favoriteController = this.activity.getPlayerController();
                // The session info is derived from whatever the controller holds at click time; a
                // missing controller passes null, and a null result skips the toggle entirely.
                SessionInfo sessionInfo = androidx.versionedparcelable.a_2.g(favoriteController != null ? favoriteController.n() : null);
                if (sessionInfo != null) {
                    l currentController = this.activity.getPlayerController();
                    if (currentController != null) {
                        MediaControllerCompat.TransportControls transportControls = currentController.q();
                        ((FavoritesRepository) this.activity.cacheRepository.getValue()).getClass();
                        // The new rating is the inverse of the repository's current answer, so a
                        // favourited item gets an empty heart; that heart is then sent through
                        // setRating.
                        boolean isFavorite = FavoritesRepository.isFavorite(sessionInfo);
                        RatingCompat newHeartRating = RatingCompat.newHeartRating(!isFavorite);
                        Rating rating = newHeartRating != null ? (Rating) newHeartRating.getRating() : null;
                        transportControls.setRating(newHeartRating);
                        // The icon is picked from the same pre-toggle flag, so it shows the state
                        // just requested without querying the repository again: an item that was
                        // not a favourite before the click gets the filled star.
                        int res = !isFavorite ? R.drawable.mytuner_vec_star_filled : R.drawable.mytuner_vec_star;
                        ActivitySlidingPlayerBinding binding = this.activity.binding;
                        if (binding == null) {
                            binding = null;
                        }
                        binding.favoriteButton.setImageResource(res);
                    }
                }
                return;
            case 1:
                Uri settingsUri = SlidingPlayerActivity.CONTENT_URI;
                SlidingPlayerActivity slidingPlayerActivity = this.activity;
                // Settings opens as a separate activity on top of the player, which stays on the
                // back stack.
                slidingPlayerActivity.startActivity(new Intent(slidingPlayerActivity, SettingsDialogActivity.class));
                return;
            case 2:
                Uri closeUri = SlidingPlayerActivity.CONTENT_URI;
                // Only the player screen is closed; no transport command is sent, so playback is
                // not stopped here.
                this.activity.finish();
                return;
            case 3:
                // Opens the store search for the song currently playing.
                Uri buyUri = SlidingPlayerActivity.CONTENT_URI;
                l buyController = this.activity.getPlayerController();
                SessionMetadata metadata = androidx.versionedparcelable.a_2.h(buyController != null ? buyController.n() : null);
                if (metadata != null) {
                    SongInfo songInfo = metadata.songInfo;
                    if (songInfo != null) {
                        String searchTerm = songInfo.searchTerm;
                        // A non-empty searchTerm takes priority; otherwise both artist and title
                        // must be present and are joined by one space, so artist "A" and title "B"
                        // encode to "A%20B" before being put into the url_buy_song format.
                        if (searchTerm == null || searchTerm.length() == 0) {
                            String artist = songInfo.artist;
                            if (artist != null) {
                                String title = songInfo.title;
                                if (title != null) {
                                    String url = this.activity.getString(R.string.url_buy_song, Uri.encode(artist + " " + title));
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(url));
                                    this.activity.startActivity(intent);
                                }
                            }
                        } else {
                            // Any Throwable from building or launching the intent is swallowed, so
                            // a click with no matching handler does nothing.
                            try {
                                String searchUrl = this.activity.getString(R.string.url_buy_song, Uri.encode(searchTerm));
                                Intent searchIntent = new Intent("android.intent.action.VIEW");
                                searchIntent.setData(Uri.parse(searchUrl));
                                this.activity.startActivity(searchIntent);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                return;
            case 4:
                // Play/pause: pauses while playing or buffering, otherwise resumes or starts the fallback station.
                Uri playUri = SlidingPlayerActivity.CONTENT_URI;
                l playController = this.activity.getPlayerController();
                if (playController != null) {
                    PlaybackStateCompat playbackState = playController.o();
                    boolean hasStation = true;
                    boolean playRequested = false;
                    if (playbackState == null) {
                        isPlaying = false;
                    } else {
                        int state = playbackState.getState();
                        // PlaybackStateCompat states 3, 6 and 8 are STATE_PLAYING, STATE_BUFFERING
                        // and STATE_CONNECTING, so a click during connecting also pauses; a null
                        // state counts as not playing.
                        if (state != 8 && state != 6) {
                            if (state != 3) {
                                isPlaying = false;
                            }
                        }
                    }
                    if (isPlaying) {
                        playController.q().pause();
                        playRequested = false;
                    } else if (playController.n() != null) {
                        playController.q().play();
                        playRequested = true;
                    } else {
                        // With nothing to resume, the activity's default station is started by its
                        // media ID, and an extra tags the request with MINI_PLAYER under the
                        // statistics key.
                        RadioStation station = (RadioStation) this.activity.defaultStation.getValue();
                        if (station != null) {
                            MediaControllerCompat.TransportControls transportControls = playController.q();
                            Bundle extras = androidx.core.os.BundleKt.bundleOf(new Pair("tordato.STATISTICS", "MINI_PLAYER"));
                            transportControls.playFromMediaId(station.getMediaID(), extras);
                        } else {
                            hasStation = false;
                        }
                        // playRequested ends true for a resume or a station start, and false for a
                        // pause or when no default station exists; that value is what n0.q
                        // receives.
                        playRequested = hasStation;
                    }
                    n0.q(playRequested);
                }
                return;
            default:
                // Shares the current station or podcast as plain text.
                Uri shareUri = SlidingPlayerActivity.CONTENT_URI;
                l shareController = this.activity.getPlayerController();
                SessionMetadata shareMetadata = androidx.versionedparcelable.a_2.h(shareController != null ? shareController.n() : null);
                if (shareMetadata != null) {
                    // Podcasts are titled from the locally stored Podcast looked up by podcastId,
                    // and every other session type uses the metadata's own title, so a podcast
                    // missing from local storage produces no share.
                    SessionInfo playable = shareMetadata.sessionInfo;
                    String title;
                    if (playable instanceof PodcastSessionInfo) {
                        Podcast podcast = PodcastsRepository.getInstance().getLocalPodcast(((PodcastSessionInfo) playable).podcastId);
                        if (podcast != null) {
                            String podcastTitle = podcast.getTitle();
                            if (podcastTitle != null) {
                                title = podcastTitle.toString();
                            } else {
                                title = null;
                            }
                        } else {
                            title = null;
                        }
                    } else {
                        title = shareMetadata.title;
                    }
                    if (title != null) {
                        String appName = this.activity.getString(R.string.app_header_name);
                        String sourceName = org.slf4j.helpers.h.d_3;
                        if (sourceName == null) {
                            sourceName = null;
                        }
                        // The share text fills the format resource with the title, the app header
                        // name and the static source name, while the app name also becomes the
                        // subject.
                        String shareText = this.activity.getString(R.string.TRANS_SHARE_TEXT_SOURCE_COUNTRY_RADIOS, title, appName, sourceName);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", appName);
                        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                        shareIntent.setType("text/plain");
                        // The intent is started directly rather than through a chooser, so the
                        // system decides how to pick a text/plain handler.
                        this.activity.startActivity(shareIntent);
                    }
                }
                return;
        }
    }
}
