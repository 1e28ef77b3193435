/*
 * Holds podcasts and their episodes in one process-wide instance, filling both from the API.
 * getPodcasts replaces the in-memory podcast list. Lookups by id fall back from that list to the
 * database and then the API, and append what they find. Episodes are cached per podcast id until a
 * reload is asked for. Every public method is synchronized, so network calls run while the
 * instance lock is held.
 */
package com.garlano.ituner.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.ituner.MainApplication;
import com.garlano.mytuner.dataprovider.api.API;
import com.garlano.mytuner.dataprovider.api.APIResponse;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PodcastsRepository {

    /**
     * Replaced wholesale by each successful getPodcasts; entries appended by findPodcastWithId are
     * lost at the next replacement.
     */
    private List<Podcast> podcasts;
    private static final PodcastsRepository sharedInstance;
    /**
     * Episode lists keyed by podcast id; getLocalEpisode reads only this map.
     */
    private final HashMap<Long, List<PodcastEpisode>> episodes;

    static {
        sharedInstance = new PodcastsRepository();
    }

    public static PodcastsRepository getInstance() {
        return sharedInstance;
    }

    private PodcastsRepository() {
        this.podcasts = new ArrayList<>(32);
        this.episodes = new HashMap<>(4);
    }

    @Nullable
    public synchronized List<Podcast> getPodcasts(@NonNull String city) {
        List<APIResponse.APIPodcast> result = API.getPodcasts(city);
        if (result != null) {
            List<Podcast> podcasts = new ArrayList<>(result.size());
            for (APIResponse.APIPodcast dto : result) {
                podcasts.add(new Podcast(dto.mId, dto.mName, null, dto.mArtistName, dto.mArtworkUrl));
            }
            this.podcasts = podcasts;
        }
        // The local list is out of scope here, so this reads the field: after a failed request the
        // previous list is returned, and null only when nothing was ever loaded.
        return (podcasts.isEmpty() && result == null) ? null : podcasts;
    }

    @Nullable
    public synchronized Podcast getPodcastInfo(long podcastId) {
        APIResponse.APIPodcastInfo result = API.getPodcastInfo(podcastId);
        if (result == null) {
            return null;
        }
        // Fetched on every call and not stored; a missing description becomes an empty string.
        return new Podcast(result.mId, result.mName, result.mDescription != null ? result.mDescription : "",
                           result.mArtistName, result.mArtworkUrl);
    }

    @Nullable
    public synchronized List<PodcastEpisode> getEpisodesForPodcast(long podcastId, boolean reload) {
        // A cached list is returned unless reload is set; a failed request below returns null and
        // keeps any earlier entry.
        if (!reload && episodes.containsKey(podcastId)) {
            return episodes.get(podcastId);
        }
        String artworkUrl;
        // Episodes take the podcast's image URL as artwork, or an empty string when even the
        // database and API fallbacks find no podcast.
        Podcast podcast = this.findPodcastWithId(podcastId);
        if (podcast != null) {
            artworkUrl = podcast.getImageURL();
        } else {
            artworkUrl = "";
        }
        List<APIResponse.APIPodcastEpisode> result = API.getPodcastEpisodes(podcastId);
        if (result == null) {
            return null;
        }
        List<PodcastEpisode> episodes = new ArrayList<>(result.size());
        for (APIResponse.APIPodcastEpisode dto : result) {
            episodes.add(new PodcastEpisode(dto, podcastId, artworkUrl));
        }
        this.episodes.put(podcastId, episodes);
        return episodes;
    }

    /**
     * A miss in the in-memory list goes on to the database and the API.
     */
    @Nullable
    public synchronized Podcast getLocalPodcast(long podcastId) {
        return this.findPodcastWithId(podcastId);
    }

    @Nullable
    public synchronized PodcastEpisode getLocalEpisode(long episodeId, long podcastId) {
        // Null when this podcast's episodes have not been fetched yet.
        List<PodcastEpisode> episodes = this.episodes.get(podcastId);
        if (episodes == null) {
            return null;
        }
        return findEpisodeWithId(episodeId, episodes);
    }

    private static PodcastEpisode findEpisodeWithId(long episodeId, List<PodcastEpisode> episodes) {
        for (PodcastEpisode episode : episodes) {
            if (episode.getObjectId() == episodeId) {
                return episode;
            }
        }
        return null;
    }

    @Nullable
    private Podcast findPodcastWithId(long podcastId) {
        if (this.podcasts != null) {
            for (Podcast podcast : this.podcasts) {
                if (podcast.getObjectId() == podcastId) {
                    return podcast;
                }
            }
        }
        // Database row first, then the API; unlike getPodcastInfo, a null description stays null
        // here.
        MainApplication application = MainApplication.instance;
        Podcast local = Podcast.get(application.getDatabase(), podcastId);
        if (local == null) {
            APIResponse.APIPodcastInfo info = API.getPodcastInfo(podcastId);
            if (info != null) {
                local = new Podcast(info.mId, info.mName, info.mDescription,
                                    info.mArtistName, info.mArtworkUrl);
            }
        }
        // Appending lets the next lookup for this id be served from memory.
        if (local != null) {
            this.podcasts.add(local);
        }
        return local;
    }
}
