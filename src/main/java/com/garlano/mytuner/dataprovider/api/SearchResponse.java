package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The search server's answer: matches in order of relevance, and an id for feedback on them.
 */
public final class SearchResponse extends ApiResponse {
    @SerializedName("search_id")
    private String searchId;
    private List<Item> results;

    public String getSearchId() {
        return searchId;
    }

    public List<Item> getResults() {
        return results;
    }

    /**
     * One match; type is "radio" or "podcast".
     */
    public static final class Item {
        private String type;
        private long id;
        private String title;
        private String author;
        private String description;
        @SerializedName("stream_url")
        private String streamUrl;
        @SerializedName("image_url")
        private String imageUrl;

        public String getType() {
            return type;
        }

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

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
