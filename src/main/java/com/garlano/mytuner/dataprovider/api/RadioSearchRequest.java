package com.garlano.mytuner.dataprovider.api;

/**
 * A station search on the catalogue server; limit and offset page through the matches.
 */
public final class RadioSearchRequest {
    final String query;
    final String limit;
    final String offset;
    final String ordering;
    final String only;

    public RadioSearchRequest(String query, String limit, String offset, String ordering, String only) {
        this.query = query;
        this.limit = limit;
        this.offset = offset;
        this.ordering = ordering;
        this.only = only;
    }
}
