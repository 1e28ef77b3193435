package com.garlano.mytuner.dataprovider.api;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The older screens' calls to the catalogue server, through MyTunerApi's client. The blocking ones
 * wait up to 30 seconds and give null when the call fails or the server knows no such item.
 */
public final class API {
    private API() {
    }

    public static List<APIResponse.APIPodcast> getPodcasts(String countryCode) {
        try {
            List<APIResponse.APIPodcast> podcasts = new ArrayList<>();
            for (PodcastDetail detail : MyTunerApi.radioService.getPodcasts(countryCode).get(30, TimeUnit.SECONDS).getPodcasts()) {
                APIResponse.APIPodcast podcast = new APIResponse.APIPodcast();
                podcast.mId = detail.getId();
                podcast.mName = detail.getTitle();
                podcast.mArtistName = detail.getAuthor();
                podcast.mArtworkUrl = detail.getImageUrl();
                podcasts.add(podcast);
            }
            return podcasts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static APIResponse.APIPodcastInfo getPodcastInfo(long podcastId) {
        PodcastDetail detail = fetchPodcast(podcastId);
        if (detail == null) {
            return null;
        }
        APIResponse.APIPodcastInfo info = new APIResponse.APIPodcastInfo();
        info.mId = detail.getId();
        info.mName = detail.getTitle();
        info.mDescription = detail.getDescription();
        info.mArtistName = detail.getAuthor();
        info.mArtworkUrl = detail.getImageUrl();
        return info;
    }

    public static List<APIResponse.APIPodcastEpisode> getPodcastEpisodes(long podcastId) {
        PodcastDetail detail = fetchPodcast(podcastId);
        if (detail == null) {
            return null;
        }
        List<APIResponse.APIPodcastEpisode> episodes = new ArrayList<>();
        for (PodcastDetail.Episode item : detail.getEpisodes()) {
            APIResponse.APIPodcastEpisode episode = new APIResponse.APIPodcastEpisode();
            episode.mId = item.getId();
            episode.mTitle = item.getTitle();
            episode.mParsedDateSeconds = item.getPublished();
            episode.mMediaUrl = item.getUrl();
            episodes.add(episode);
        }
        return episodes;
    }

    /**
     * Where the server places this device, with the region codes whose stations it may play.
     */
    public static ListenableFuture<IpLocation> getGeolocationCodes(String appCodename) {
        return MyTunerApi.radioService.getGeolocation(appCodename);
    }

    private static PodcastDetail fetchPodcast(long podcastId) {
        try {
            return MyTunerApi.radioService.fetchById(podcastId).get(30, TimeUnit.SECONDS).getPodcast();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
