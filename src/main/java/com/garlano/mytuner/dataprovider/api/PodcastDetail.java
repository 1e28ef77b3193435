package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A podcast with its episodes, newest first.
 */
public final class PodcastDetail {
    private long id;
    private String title;
    private String author;
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    private List<Episode> episodes;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public static final class Episode {
        private long id;
        private String title;
        private String url;
        private long duration;
        private long published;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * In seconds.
         */
        public long getDuration() {
            return duration;
        }

        /**
         * In seconds since 1970.
         */
        public long getPublished() {
            return published;
        }
    }
}
