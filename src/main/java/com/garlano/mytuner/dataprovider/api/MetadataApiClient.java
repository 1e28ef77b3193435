/*
 * Static holder for the metadata service client. initialize must run first: it stores the HMAC
 * signing key and builds the OkHttp client and the Retrofit proxy that the other methods rely on.
 * signRequest produces the Authorization value that HmacAuthInterceptor attaches to every request
 * this client sends. fetchFirstItem performs one blocking metadata lookup for a single radio and
 * turns every failure into a null result.
 */
package com.garlano.mytuner.dataprovider.api;

import android.util.Base64;

import com.garlano.ituner.MainApplication;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class MetadataApiClient {
    public static MetadataApi metadataApi;
    public static OkHttpClient httpClient;
    public static byte[] signingKey;

    public static String signRequest(String appCodename, String deviceToken, String requestTarget) throws InvalidKeyException, NoSuchAlgorithmException {
        // The signed text joins codename, token and request target with colons: app, tok and
        // /v1/x?y=1 give "app:tok:/v1/x?y=1". The returned value carries the codename and token in
        // clear, followed by the signature of this text.
        String value = appCodename + ":" + deviceToken + ":" + requestTarget;
        Mac mac = Mac.getInstance("HmacSHA256");
        // signingKey is set by initialize; calling this earlier leaves the key null, and
        // SecretKeySpec rejects it with IllegalArgumentException.
        mac.init(new SecretKeySpec(signingKey, mac.getAlgorithm()));
        byte[] encoded = Base64.encode(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)), 11);
        Charset charset = StandardCharsets.UTF_8;
        return "HMAC " + appCodename + ":" + deviceToken + ":" + new String(encoded, charset);
    }

    public static ApiSessionInfo fetchFirstItem(String appCodename, String deviceToken, long radioId, long time) {
        MetadataApi metadataApi = MetadataApiClient.metadataApi;
        // Returns null at once when initialize has not run yet.
        if (metadataApi != null && httpClient != null) {
            try {
                // A single radio id is sent, as a string, and the calling thread waits at most 30
                // seconds for the future.
                MetadataResponse response = metadataApi.getMetadata(appCodename, String.valueOf(radioId), time, deviceToken).get(30, TimeUnit.SECONDS);
                if (response != null) {
                    List<ApiSessionInfo> items = response.getItems();
                    // A status other than 0, or a missing or empty item list, gives null; when
                    // several items come back, only the first is returned.
                    if (response.getStatus() == 0 && items != null && !items.isEmpty()) {
                        return items.get(0);
                    }
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                // Interruption and execution failures pass without output, and timeouts only print
                // a stack trace, so the caller sees null in every failure case.
                if (e instanceof TimeoutException) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void initialize(MainApplication context, String secret) {
        signingKey = secret.getBytes(StandardCharsets.UTF_8);
        // The HMAC interceptor is added as a network interceptor, and responses are cached up to
        // 10485760 bytes (10 MiB) in the http folder of the app's cache directory.
        httpClient =
                new OkHttpClient.Builder().addNetworkInterceptor(
                        new HmacAuthInterceptor()).cache(
                        new Cache(new File(context.getCacheDir(), "http"),
                                10485760L)).build();
        metadataApi = new Retrofit.Builder()
                .baseUrl(ApiBaseUrl.of("https://metadata-api.example/api/"))
                .client(httpClient)
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(MetadataApi.class);
    }
}
