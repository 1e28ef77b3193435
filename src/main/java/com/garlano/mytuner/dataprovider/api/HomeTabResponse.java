package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * One home screen tab as the server sends it, and as it is stored under pref_key_home_config:
 * a name, a type key (such as "RECENTS" or "REGIONAL_APP_COUNTRY_TOP"), the ids of its stations
 * and its podcasts.
 */
public final class HomeTabResponse {
    private String name;
    private String type;
    private List<Long> radios;
    private List<ApiPodcast> podcasts;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<Long> getRadios() {
        return radios;
    }

    public List<ApiPodcast> getPodcasts() {
        return podcasts;
    }
}
