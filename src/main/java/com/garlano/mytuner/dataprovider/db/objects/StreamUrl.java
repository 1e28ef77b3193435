package com.garlano.mytuner.dataprovider.db.objects;

/**
 * One address a station stream can be played from.
 */
public class StreamUrl {

    private final String url;

    public StreamUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
