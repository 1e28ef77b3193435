package com.garlano.mytuner.dataprovider.api;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The listening statistics server's endpoint, relative to its base URL.
 */
public interface StatsService {
    @POST("v1/stats")
    ListenableFuture<ApiResponse> uploadStats(@Body StatsUpload upload);
}
