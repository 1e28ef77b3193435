package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the search server which result of a search the user opened. The fields are named for
 * what the search screen sends (see SearchViewModel): the result's 1-based position, its id and
 * type, the app's codename and the search's id.
 */
public final class FeedbackRequest {
    final int position;
    @SerializedName("related_item_id")
    final long relatedItemId;
    @SerializedName("app_codename")
    final String appCodename;
    @SerializedName("search_id")
    final String searchId;
    final String type;

    public FeedbackRequest(int position, long relatedItemId, String appCodename, String searchId, String type) {
        this.position = position;
        this.relatedItemId = relatedItemId;
        this.appCodename = appCodename;
        this.searchId = searchId;
        this.type = type;
    }
}
