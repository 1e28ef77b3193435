package com.garlano.mytuner.dataprovider.api;

/**
 * One podcast from the catalogue server; podcast is null when the server knows no such podcast.
 */
public final class PodcastResponse extends ApiResponse {
    private PodcastDetail podcast;

    public PodcastDetail getPodcast() {
        return podcast;
    }
}
