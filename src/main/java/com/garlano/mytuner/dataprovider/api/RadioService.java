package com.garlano.mytuner.dataprovider.api;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The catalogue server's endpoints, relative to its base URL.
 */
public interface RadioService {
    @POST("v1/devices")
    ListenableFuture<DeviceResponse> postDevice(@Body DeviceRequest request);

    @GET("v1/radios")
    ListenableFuture<RadioListResponse> getRadioListByQuery(@Query("query") String query);

    @GET("v1/radios/{key}")
    ListenableFuture<RadioDetailResponse> getRadio(@Path("key") String key);

    @POST("v1/radios/search")
    ListenableFuture<RadioListResponse> postSearchQuery(@Body RadioSearchRequest request);

    @GET("v1/radio-lists/{id}")
    ListenableFuture<RadioListResponse> getRadioList(@Path("id") long id);

    @POST("v1/push-tokens")
    ListenableFuture<ApiResponse> postStatsEntry(@Body StatsEntry entry);

    @GET("v1/podcasts")
    ListenableFuture<PodcastListResponse> getPodcasts(@Query("country_code") String countryCode);

    @GET("v1/podcasts/{id}")
    ListenableFuture<PodcastResponse> fetchById(@Path("id") long id);

    @GET("v1/geolocation")
    ListenableFuture<IpLocation> getGeolocation(@Query("app_codename") String appCodename);

    @GET("v1/home-tabs")
    ListenableFuture<HomeTabsResponse> getHomeTabs(@Query("app_codename") String appCodename, @Query("country_code") String countryCode, @Query("language_code") String languageCode, @Query("device_token") String deviceToken, @Query("top_stations_type") String topStationsType);
}
