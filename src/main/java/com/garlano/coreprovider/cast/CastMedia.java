package com.garlano.coreprovider.cast;

/** A stream to cast: its address and what the receiver shows of it. */
public final class CastMedia {
    public final String title;
    public final String artist;
    public final String imageUrl;
    public final String url;

    public CastMedia(String title, String artist, String imageUrl, String url) {
        this.title = title;
        this.artist = artist;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
