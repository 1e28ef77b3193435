package com.garlano.mytuner.dataprovider.api;

/**
 * The one place that reads the setting which points the app's servers elsewhere: the system
 * property api.base.url (for example http://127.0.0.1:8080/, the servers' stand-in on this
 * machine) takes the place of the scheme and host of each base URL. Without it the code's own
 * hosts stay, with their certificate pins.
 */
public final class ApiBaseUrl {
    public static String of(String url) {
        String base = System.getProperty("api.base.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // "https://api.streamhub.example/api/" becomes base + "api/".
        return base + url.substring(url.indexOf('/', "https://".length()) + 1);
    }
}
