/*
 * Runnable that stores an int, a selector and four untyped arguments, and in run() does one of
 * four jobs picked by the selector a. Kind 0 forwards a load-started event to the analytics
 * collector reached through an f0 owner. Kinds 1 and 2 build a one-off OkHttp client, download a
 * file to the worker's path and fill a FileTransferMetric with its size, total time and first-byte
 * time. Any other kind passes its fields to Q7.a. In the download kinds, b is the timeout in
 * seconds, c the worker, d the event listener, e the metric and f the Context.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.obrazo.sdk.networking.ApiClient;
import com.obrazo.sdk.networking.RequestEventListener;
import com.obrazo.sdk.networking.TLSSocketFactory;
import com.obrazo.sdk.networking.TokenAuthenticator;
import com.obrazo.sdk.networking.beans.request.FileTransferMetric;
import com.obrazo.sdk.networking.beans.response.ProgressResponseBody;
import com.obrazo.sdk.utils.TelephonyHelper;
import com.obrazo.sdk.workers.CollectCdnDownloadMetricsWorker;
import com.obrazo.sdk.workers.CollectFileTransferMetricsWorker;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.inmobi.media.H7;
import com.inmobi.media.Q7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

public final class d0 implements Runnable {
    /**
     * Selects the branch in run(): always 0 from the second constructor, otherwise the kind given
     * to the first constructor.
     */
    public final int a;
    public final Object c;
    /**
     * Int argument: the timeout in seconds for the download kinds, the int passed to Q7.a for the
     * default kind, and the trailing int of a load-started event.
     */
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * The parameter order puts number before kind, so callers pass (number, kind, owner, ...)
     * while the fields store them the other way round.
     */
    public d0(int number, int kind, Object owner, Object first, Object second, Object third) {
        this.a = kind;
        this.c = owner;
        this.b = number;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    /**
     * Builds a kind-0 task; the Pair carries the window index as an Integer and the media period
     * id.
     */
    public d0(f0 owner, Pair pair, androidx.media3.exoplayer.source.s loadEvent, androidx.media3.exoplayer.source.x loadData, int number) {
        this.a = 0;
        this.c = owner;
        this.d = pair;
        this.e = loadEvent;
        this.f = loadData;
        this.b = number;
    }

    @Override
    public final void run() {
        switch (this.a) {
            // Any selector other than 0, 1 or 2 lands here and casts c, d, e and f to Q7,
            // ViewGroup, ViewGroup and H7, so a mismatched argument throws ClassCastException out
            // of run().
            default: {
                ViewGroup viewGroup = (ViewGroup) this.e;
                H7 argument = (H7) this.f;
                Q7.a((Q7) this.c, this.b, (ViewGroup) this.d, viewGroup, argument);
                return;
            }
            case 1: {
                RequestEventListener requestEventListener = (RequestEventListener) this.d;
                Context context = (Context) this.f;
                CollectCdnDownloadMetricsWorker worker = (CollectCdnDownloadMetricsWorker) this.c;
                try {
                    // The one value b serves as read, write and connect timeout, with no cache and
                    // no retry, so a single slow or dropped attempt ends the measurement.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(null).readTimeout((long) this.b, TimeUnit.SECONDS).writeTimeout((long) this.b, TimeUnit.SECONDS).connectTimeout((long) this.b, TimeUnit.SECONDS).retryOnConnectionFailure(false);
                    builder.addInterceptor(new com.obrazo.sdk.networking.a_2(3));
                    try {
                        // A TLSv1.2 context initialised with default key and trust managers; any
                        // failure here, OutOfMemoryError included, leaves OkHttp's own socket
                        // factory in place.
                        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                        sslContext.init(null, null, null);
                        builder.sslSocketFactory(new TLSSocketFactory(sslContext.getSocketFactory()), ApiClient.b());
                    } catch (OutOfMemoryError | Exception exception) {
                        // keep the default socket factory
                    }
                    // OkHttp tries the specs in list order: a MODERN_TLS spec limited to TLS 1.2,
                    // then COMPATIBLE_TLS, then CLEARTEXT, which also lets plain http URLs
                    // through.
                    ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                    ArrayList<ConnectionSpec> specs = new ArrayList<>();
                    specs.add(spec);
                    specs.add(ConnectionSpec.COMPATIBLE_TLS);
                    specs.add(ConnectionSpec.CLEARTEXT);
                    builder.connectionSpecs(specs);
                    builder.eventListener(requestEventListener);
                    OkHttpClient client = builder.build();
                    // The clock starts before the call runs, so both elapsed and first-byte times
                    // include connection setup.
                    long startTime = System.currentTimeMillis();
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(worker.n).build()));
                    // A non-2xx response closes and returns without touching the metric.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // The body must be a ProgressResponseBody; any other type throws
                    // ClassCastException, which the outer catch swallows, so nothing is recorded.
                    ProgressResponseBody body = (ProgressResponseBody) response.body();
                    // worker.m is the destination path and worker.n the URL fetched above;
                    // FileOutputStream overwrites any existing file at that path.
                    File file = new File(worker.m);
                    InputStream inputStream = body.byteStream();
                    try {
                        OutputStream outputStream = new FileOutputStream(file);
                        try {
                            try {
                                // Copies in 4096-byte chunks until read returns -1 at end of
                                // stream.
                                byte[] buffer = new byte[4096];
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                            } catch (IOException exception) {
                                // an interrupted download is not recorded
                                return;
                            }
                            // Example: with b = 10 the limit is 10000 ms, so a download finishing
                            // in 10001 ms leaves the metric untouched even though the file was
                            // written.
                            long elapsed = System.currentTimeMillis() - startTime;
                            // downloads slower than the timeout are not recorded
                            if (elapsed <= this.b * 1000) {
                                // body.firstByteTime is a wall-clock stamp in the same millisecond
                                // base as startTime, so the difference is the delay to the first
                                // byte.
                                long firstByteTime = body.firstByteTime - startTime;
                                long length = file.length();
                                FileTransferMetric metric = (FileTransferMetric) this.e;
                                // fileSize is whole KiB by integer division, so 5000 bytes gives
                                // 4; an empty file leaves fileSize at its previous value.
                                if (length > 0L) {
                                    metric.fileSize = length / 1024L;
                                }
                                metric.isFileDownLoaded(true);
                                metric.downLoadFileTime(elapsed);
                                metric.downloadFirstByteTime(firstByteTime);
                                // Records on the worker's s field the value TelephonyHelper
                                // reports for this context, only when the download counted.
                                worker.s = TelephonyHelper.j().c(context);
                            }
                        } finally {
                            // The nested finally blocks close the output and then the input stream
                            // in reverse order of opening, also on the early return after an
                            // IOException.
                            outputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                } catch (OutOfMemoryError | Exception exception) {
                    // measurement failures are ignored
                }
                return;
            }
            // Same download as kind 1, except that a TokenAuthenticator answers auth challenges,
            // interceptor a_2 is built with 4 instead of 3, the URL is assembled from worker
            // fields, and the result goes to worker.u.
            case 2: {
                RequestEventListener requestEventListener = (RequestEventListener) this.d;
                Context context = (Context) this.f;
                CollectFileTransferMetricsWorker worker = (CollectFileTransferMetricsWorker) this.c;
                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(null).readTimeout((long) this.b, TimeUnit.SECONDS).writeTimeout((long) this.b, TimeUnit.SECONDS).connectTimeout((long) this.b, TimeUnit.SECONDS).retryOnConnectionFailure(false);
                    builder.authenticator(new TokenAuthenticator());
                    builder.eventListener(requestEventListener);
                    builder.addInterceptor(new com.obrazo.sdk.networking.a_2(4));
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                        sslContext.init(null, null, null);
                        builder.sslSocketFactory(new TLSSocketFactory(sslContext.getSocketFactory()), ApiClient.b());
                    } catch (OutOfMemoryError | Exception exception) {
                        // keep the default socket factory
                    }
                    ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                    ArrayList<ConnectionSpec> specs = new ArrayList<>();
                    specs.add(spec);
                    specs.add(ConnectionSpec.COMPATIBLE_TLS);
                    specs.add(ConnectionSpec.CLEARTEXT);
                    builder.connectionSpecs(specs);
                    OkHttpClient client = builder.build();
                    // Example: o = "base" and n = "abc" give "base/downloadFile/abc".
                    String url = worker.o + "/downloadFile/" + worker.n;
                    long startTime = System.currentTimeMillis();
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(url).build()));
                    // Unlike kind 1, a failed response does not return early; control falls
                    // through to the body close below.
                    if (response.isSuccessful()) {
                        ProgressResponseBody body = (ProgressResponseBody) response.body();
                        File file = new File(worker.m);
                        InputStream inputStream = body.byteStream();
                        try {
                            OutputStream outputStream = new FileOutputStream(file);
                            try {
                                try {
                                    byte[] buffer = new byte[4096];
                                    int read;
                                    while ((read = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, read);
                                    }
                                    outputStream.flush();
                                } catch (IOException exception) {
                                    // an interrupted download is not recorded
                                    return;
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                // downloads slower than the timeout are not recorded
                                if (elapsed <= this.b * 1000) {
                                    long firstByteTime = body.firstByteTime - startTime;
                                    long length = file.length();
                                    FileTransferMetric metric = (FileTransferMetric) this.e;
                                    if (length > 0L) {
                                        metric.fileSize = length / 1024L;
                                    }
                                    metric.isFileDownLoaded(true);
                                    metric.downLoadFileTime(elapsed);
                                    metric.downloadFirstByteTime(firstByteTime);
                                    worker.u = TelephonyHelper.j().c(context);
                                }
                            } finally {
                                outputStream.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                    }
                    // Runs for both successful and failed responses so the connection is released;
                    // it is skipped only when the copy loop's IOException returned early.
                    ResponseBody responseBody = (ProgressResponseBody) response.body();
                    if (responseBody != null) {
                        responseBody.close();
                    }
                } catch (OutOfMemoryError | Exception exception) {
                    // measurement failures are ignored
                }
                return;
            }
            // The collector is read from the owner's b.j field at run time, not when the task was
            // built.
            case 0: {
                AnalyticsCollector collector = (AnalyticsCollector) ((f0) this.c).b.j;
                Pair pair = (Pair) this.d;
                collector.onLoadStarted((Integer) pair.first, (androidx.media3.exoplayer.source.B) pair.second, (androidx.media3.exoplayer.source.s) this.e, (androidx.media3.exoplayer.source.x) this.f, this.b);
                return;
            }
        }
    }
}
