package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * Tells the search server which result the user opened for a query.
 */
public final class FeedbackRequest {
    final int relevancy;
    @SerializedName("related_item_id")
    final long relatedItemId;
    final String title;
    final String query;
    final String type;

    public FeedbackRequest(int relevancy, long relatedItemId, String title, String query, String type) {
        this.relevancy = relevancy;
        this.relatedItemId = relatedItemId;
        this.title = title;
        this.query = query;
        this.type = type;
    }
}
