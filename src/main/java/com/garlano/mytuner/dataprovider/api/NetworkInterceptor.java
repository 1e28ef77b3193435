package com.garlano.mytuner.dataprovider.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the app to the catalogue, stats and search servers, as HmacAuthInterceptor does to the
 * metadata server.
 */
final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", "RadioPlayer - Android").build());
    }
}
