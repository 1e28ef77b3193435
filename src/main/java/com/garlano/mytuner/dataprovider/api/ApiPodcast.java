package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * A podcast in a home tab.
 */
public final class ApiPodcast {
    private long id;
    private String title;
    private String author;
    @SerializedName("image_url")
    private String imageUrl;

    public long id() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
