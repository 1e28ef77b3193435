package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * The song a station plays, from the metadata server.
 */
public final class ApiSessionInfo {
    @SerializedName("radio_id")
    private long radioId;
    private String artist;
    private String title;
    private String album;
    @SerializedName("cover_url")
    private String coverUrl;
    /**
     * In seconds.
     */
    private long duration;

    public long getRadioId() {
        return radioId;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long durationMillis() {
        return duration * 1000;
    }
}
