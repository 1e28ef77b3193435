package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A station as the catalogue server describes it, with its streams.
 */
public final class RadioDetail {
    private long id;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("country_id")
    private long countryId;
    private List<StreamEntry> streams;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getCountryId() {
        return countryId;
    }

    public List<StreamEntry> getStreams() {
        return streams;
    }
}
