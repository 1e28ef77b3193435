package com.garlano.mytuner.dataprovider.api;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The search server's endpoints, relative to its base URL.
 */
public interface SearchService {
    @POST("v1/search")
    ListenableFuture<SearchResponse> search(@Body SearchRequest request);

    @POST("v1/search/feedback")
    ListenableFuture<ApiResponse> sendFeedback(@Body FeedbackRequest request);
}
