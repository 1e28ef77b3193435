package com.garlano.mytuner.dataprovider.api;

/**
 * Answers of the app's API, as the older screens and objects read them.
 */
public final class APIResponse {

    private APIResponse() {
    }

    /** One episode of a podcast. */
    public static class APIPodcastEpisode {
        public long mId;
        public String mTitle;
        public long mParsedDateSeconds;
        public String mMediaUrl;
    }
}
