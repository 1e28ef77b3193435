package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * A search for stations and podcasts on the search server. The fields are named for what the
 * search screen sends (see repositories.search.SearchRequest).
 */
public final class SearchRequest {
    @SerializedName("app_codename")
    final String appCodename;
    final String query;
    final String language;
    final String locale;
    final String country;

    public SearchRequest(String appCodename, String query, String language, String locale, String country) {
        this.appCodename = appCodename;
        this.query = query;
        this.language = language;
        this.locale = locale;
        this.country = country;
    }
}
