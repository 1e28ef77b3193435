/*
 * Retrofit description of the metadata endpoint: a GET that takes an app codename, radio ids and a
 * time as query parameters plus the X-DeviceToken header, and answers asynchronously with a Guava
 * ListenableFuture of MetadataResponse.
 */
package com.garlano.mytuner.dataprovider.api;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

interface MetadataApi {
    @GET("v1/metadata-api/apps/metadata")
    ListenableFuture<MetadataResponse> getMetadata(@Query("app_codename") String appCodename, @Query("radio_ids") String radioIds, @Query("time") long time, @Header("X-DeviceToken") String deviceToken);
}
