package com.garlano.mytuner.dataprovider.api;

/**
 * Answers of the app's API, as the older screens and objects read them.
 */
public final class APIResponse {

    private APIResponse() {
    }

    /** A podcast in a country's list. */
    public static class APIPodcast {
        public long mId;
        public String mName;
        public String mArtistName;
        public String mArtworkUrl;
    }

    /** A podcast with its description. */
    public static class APIPodcastInfo {
        public long mId;
        public String mName;
        public String mDescription;
        public String mArtistName;
        public String mArtworkUrl;
    }

    /** One episode of a podcast. */
    public static class APIPodcastEpisode {
        public long mId;
        public String mTitle;
        public long mParsedDateSeconds;
        public String mMediaUrl;
    }
}
