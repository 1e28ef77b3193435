/*
 * OkHttp interceptor that signs each outgoing request. It reads the app_codename query value, the
 * URL's path plus query string and the X-DeviceToken header, and asks
 * MetadataApiClient.signRequest for an Authorization value. It then sends the request on with a
 * fixed User-Agent and a gzip Accept-Encoding header.
 */
package com.garlano.mytuner.dataprovider.api;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HmacAuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String val_app_codename = request.url().queryParameter("app_codename");
        String requestTarget = request.url().url().getFile();
        String requestDeviceToken = request.header("X-DeviceToken");
        try {
            String authToken = MetadataApiClient.signRequest(val_app_codename, requestDeviceToken, requestTarget);
            // The X-DeviceToken header is removed before sending; its value still reaches the
            // server inside the Authorization string built by signRequest.
            Request authRequest = request.newBuilder().removeHeader("X-DeviceToken").header("User-Agent", "RadioPlayer - Android").header("Authorization", authToken).header("Accept-Encoding", "gzip").build();
            return chain.proceed(authRequest);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Crypto failures are rethrown as IOException, the only checked type intercept may
            // throw, so the call fails through OkHttp's normal error path.
            throw new IOException("Could not calculate HMAC for request: " + requestTarget);
        }
    }
}
