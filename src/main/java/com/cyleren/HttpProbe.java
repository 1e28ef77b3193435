/*
 * Small HTTP helpers run under a NetworkMonitor: a HEAD request that returns the status code and a
 * GET that returns the body as a string. Both tag the calling thread's traffic through the monitor
 * for the length of the request and use one-second connect and read timeouts. Invalid URLs and I/O
 * or runtime failures become a sentinel value, -1 or null, instead of an exception.
 */
package com.cyleren;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public final class HttpProbe {

    public static final int defaultStatus = 0;
    public final NetworkMonitor monitor;

    static {
        Charset.forName("UTF-8");
    }

    public HttpProbe(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    public static boolean isSuccessCode(int i) {
        return i >= 200 && i < 299;
    }

    /**
     * Returns the raw response code, such as 404, without checking for success; defaultStatus - 1,
     * which is -1, means the URL was invalid or the request failed.
     */
    public final int getHeadStatus(String str) {
        int i;
        NetworkMonitor networkMonitor = this.monitor;
        if (!URLUtil.isValidUrl(str)) {
            return defaultStatus - 1;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            networkMonitor.tagThreadStats(Thread.currentThread());
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            httpURLConnection.setConnectTimeout(1000);
            httpURLConnection.setReadTimeout(1000);
            httpURLConnection.setRequestMethod("HEAD");
            i = httpURLConnection.getResponseCode();
        } catch (IOException | RuntimeException unused) {
            i = defaultStatus - 1;
        } finally {
            // Untagging and disconnect run in finally, so they happen after success and after
            // every caught failure.
            networkMonitor.untagThreadStats(Thread.currentThread());
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return i;
    }

    /**
     * Only HTTPS works here: a plain http URL opens a connection that is not HTTPS, the cast
     * throws ClassCastException, which is caught, and null is returned. A 4xx or 5xx status also
     * yields null, because getInputStream throws IOException for it.
     */
    public final String fetchUrlContent(String str) {
        NetworkMonitor networkMonitor = this.monitor;
        // Extra request headers; none are set.
        HashMap<String, String> hashMap = new HashMap<>();
        if (!URLUtil.isValidUrl(str)) {
            return null;
        }
        HttpsURLConnection httpsURLConnection = null;
        try {
            networkMonitor.tagThreadStats(Thread.currentThread());
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            httpsURLConnection.setConnectTimeout(1000);
            httpsURLConnection.setReadTimeout(1000);
            httpsURLConnection.setRequestMethod("GET");
            for (String key : hashMap.keySet()) {
                httpsURLConnection.addRequestProperty(key, hashMap.get(key));
            }
            httpsURLConnection.connect();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            InputStream inputStream = httpsURLConnection.getInputStream();
            // Copies in 2048-byte chunks until read returns -1; the bytes are then decoded with
            // the platform default charset.
            while (true) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                if (read == -1) {
                    return new String(byteArrayOutputStream.toByteArray());
                }
            }
        } catch (IOException | RuntimeException unused) {
            return null;
        } finally {
            networkMonitor.untagThreadStats(Thread.currentThread());
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
