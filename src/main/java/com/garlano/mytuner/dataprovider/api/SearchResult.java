package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * A search's outcome: title holds the server's search id, then the matching station ids and
 * podcasts.
 */
public final class SearchResult {
    public final String title;
    public final List<Long> radios;
    public final List<PodcastSearchItem> podcasts;

    public SearchResult(String title, List<Long> radios, List<PodcastSearchItem> podcasts) {
        this.title = title;
        this.radios = radios;
        this.podcasts = podcasts;
    }
}
