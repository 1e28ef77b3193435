package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * A country's podcasts from the catalogue server.
 */
public final class PodcastListResponse extends ApiResponse {
    private List<PodcastDetail> podcasts;

    public List<PodcastDetail> getPodcasts() {
        return podcasts;
    }
}
