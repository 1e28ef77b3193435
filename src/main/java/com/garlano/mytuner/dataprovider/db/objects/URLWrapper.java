package com.garlano.mytuner.dataprovider.db.objects;

/**
 * A plain stream address that is not a stored stream row (for example a podcast episode's file).
 */
public class URLWrapper {

    private final String url;

    public URLWrapper(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
