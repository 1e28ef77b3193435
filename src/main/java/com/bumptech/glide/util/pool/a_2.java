/*
 * Gathers unrelated small behaviours in one class that implements many callback interfaces, and
 * the int a, fixed at construction, selects the branch that n and o take. It computes tab
 * indicator bounds, builds fixed settings, collects crash report files and passes up to five to
 * k0, and converts measurement results between model objects and maps or JSON. It also picks
 * fallbacks and retry delays for load errors and lazily creates a shared o instance. Many
 * interface methods return fixed answers or do nothing, and the only shared mutable state is the
 * static o.e that s writes.
 */
package com.bumptech.glide.util.pool;

import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.criteo.publisher.adview.i;
import com.facebook.internal.A;
import com.facebook.internal.y;
import com.facebook.o;
import com.facebook.t;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.l;
import com.google.android.exoplayer2.extractor.p_2;
import com.google.android.exoplayer2.source.g;
import com.google.android.exoplayer2.source.hls.playlist.h;
import com.google.android.exoplayer2.source.hls.playlist.k;
import com.google.android.exoplayer2.source.hls.playlist.n;
import com.google.android.exoplayer2.upstream.D;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$CleartextNotPermittedException;
import com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException;
import com.google.android.exoplayer2.upstream.Loader$UnexpectedLoaderException;
import com.google.android.exoplayer2.upstream.w;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.m;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.j;
import com.cyleren.AssistantResults;
import com.cyleren.JobResult;
import com.cyleren.NetworkInfoParser;
import com.cyleren.PipelineTaskRequest;
import com.cyleren.RawSample;
import com.cyleren.ScheduleConfig;
import com.cyleren.SdkCallback;
import com.cyleren.SpeedDownloadResult;
import com.cyleren.ThroughputDownloadResult;
import com.cyleren.WifiResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.E;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 implements d,
        i, com.google.android.exoplayer2.extractor.ogg.d, g, n, w, SuccessContinuation,
        com.google.firebase.crashlytics.internal.settings.c, SdkCallback {

    /**
     * In n, the values 20, 21, 25 and 28 pick their own result types and any other value means
     * RawSample. In o, 19 means Bundle parsing and any other value means JSON parsing.
     */
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    /**
     * Returns an empty rectangle for a null view. It returns the view's own frame when tabLayout.D
     * is set or the view is not a j. Otherwise it returns a rectangle centred on the view and
     * sized by its content, with the width raised to at least m.b(context, 24). For example, if
     * m.b gives 48 and the content width is 40, the width becomes 48, and with left 100 and right
     * 300 the centre is 200, so the span is 176 to 224.
     */
    public static RectF p(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        } else if (tabLayout.D || !(view instanceof j)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else {
            j badgeView = (j) view;
            int contentWidth = badgeView.getContentWidth();
            int contentHeight = badgeView.getContentHeight();
            int minWidth = (int) m.b(badgeView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = badgeView.getLeft();
            int right = badgeView.getRight();
            int centerX = (left + right) / 2;
            int top = badgeView.getTop();
            int bottom = badgeView.getBottom();
            int centerY = (top + bottom) / 2;
            // Integer halving drops an odd pixel: a content height of 25 gives 12 above and 12
            // below the centre, so the box is 24 tall.
            return new RectF(centerX - (contentWidth / 2), centerY - (contentHeight / 2), centerX + (contentWidth / 2), (contentHeight / 2) + centerY);
        }
    }

    /**
     * buildConfig is not read. The expiry is the current time plus 3,600,000 ms (one hour), and
     * the other arguments are fixed objects and the numbers 10.0, 1.2 and 60, passed as they
     * stand.
     */
    public static com.google.firebase.crashlytics.internal.settings.a_2 q(
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b buildConfig) {
        androidx.media3.container.m expires = new androidx.media3.container.m(8);
        androidx.media3.exoplayer.audio.f behavior = new androidx.media3.exoplayer.audio.f(true, false, false);
        return new com.google.firebase.crashlytics.internal.settings.a_2(
                System.currentTimeMillis() + 3600000L, expires, behavior, 10.0d, 1.2d, 60);
    }

    /**
     * Returns at once when A.C() is true. Otherwise it lists the files in the directory from W()
     * through the filter y(1) and parses each with E.a0. It keeps the reports whose a() is true,
     * sorts them, and passes those at indices below min(size, 5) to k0 under the key
     * crash_reports, with a callback built from the full sorted list.
     */
    public static void v() {
        if (A.C()) return;
        File crashDir = org.chromium.support_lib_boundary.util.a_2.W();
        File[] crashFiles = crashDir == null ? new File[0] : crashDir.listFiles(new y(1));
        // listFiles returns null when the path is not a directory or an I/O error occurs, so this
        // keeps the loop below from failing.
        if (crashFiles == null) crashFiles = new File[0];
        ArrayList reports = new ArrayList<>(crashFiles.length);
        for (File file : crashFiles) reports.add(E.a0(file));
        ArrayList reportsWithStacktrace = new ArrayList();

        for (Object report : reports) {
            if (((com.facebook.internal.instrument.c) report).a()) {
                reportsWithStacktrace.add(report);
            }
        }

        // Sorting runs after filtering, so only reports whose a() returned true are ordered and
        // counted toward the cap.
        List sorted = kotlin.collections.n.b1(new androidx.core.provider.b(22), reportsWithStacktrace);
        JSONArray reportArrayToUpload = new JSONArray();

        kotlin.ranges.e it = _COROUTINE.a_2.z(0, Math.min(sorted.size(), 5)).iterator();

        while (it.c) reportArrayToUpload.put(sorted.get(it.nextInt()));
        org.chromium.support_lib_boundary.util.a_2.k0("crash_reports", reportArrayToUpload,
                new com.facebook.internal.instrument.anrreport.b(sorted, 1));
    }

    /**
     * Accepts every event name.
     */
    @Override
    public boolean a(String eventName) {
        return true;
    }

    /**
     * The json argument is not read, so each call returns fresh settings from q with a new
     * one-hour expiry.
     */
    @Override
    public com.google.firebase.crashlytics.internal.settings.a_2 c(
            com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b buildConfig, JSONObject json) {
        return q(buildConfig);
    }

    /**
     * The constant passed is Long.MIN_VALUE + 1, the value ExoPlayer uses for C.TIME_UNSET.
     */
    @Override
    public p_2 createSeekMap() {
        return new l(-9223372036854775807L);
    }

    @Override
    public void d(Configuration newConfig) {

    }

    /**
     * Creates a new m from the given factory and tracker on every call.
     */
    @Override
    public D f(k dataSourceFactory, h missingPlaylistTracker) {
        return new com.google.android.exoplayer2.source.hls.playlist.m(dataSourceFactory, missingPlaylistTracker);
    }

    /**
     * Empties the list in place. Anything that is not a List makes the cast throw
     * ClassCastException.
     */
    @Override
    public void g(Object instance) {
        ((List) instance).clear();
    }

    /**
     * Always reports state 1.
     */
    @Override
    public int getCurrentState() {
        return 1;
    }

    /**
     * Builds an m from the static k.n with a null second argument.
     */
    @Override
    public D h() {
        return new com.google.android.exoplayer2.source.hls.playlist.m(k.n, null);
    }

    /**
     * Returns -1 without reading from input.
     */
    @Override
    public long j(com.google.android.exoplayer2.extractor.f input) {
        return -1L;
    }

    /**
     * k, l, m and startSeek have empty bodies and return without acting.
     */
    @Override
    public void k() {
    }

    @Override
    public void l(WebViewClient client) {
    }

    @Override
    public void m() {
    }

    /**
     * Converts a result object by a: 20 takes a SpeedDownloadResult, 21 an AssistantResults, 25 a
     * WifiResult, 28 a ThroughputDownloadResult, and any other value a RawSample. An object of the
     * wrong type throws ClassCastException. Fields guarded by a null check are added only when
     * present. The other fields go into the HashMap as they are, so a null among them is stored as
     * a null value.
     */
    public Object n(Object data) throws JSONException {
        switch (this.a) {
            case 20:
                SpeedDownloadResult response = (SpeedDownloadResult) data;
                HashMap map = new HashMap();
                map.put("SP_DL_TTS", response.tts);
                map.put("SP_DL_SPEED", response.speed);
                map.put("SP_DL_SPEED_TRIMMED", response.speedTrimmed);
                map.put("SP_DL_SIZE", response.size);
                Long l = response.time;
                // In this branch only time, fileSizes, times and events are optional; every other
                // field is put whether or not it is null.
                if (l != null) map.put("SP_DL_TIME", l);
                String str = response.fileSizes;
                if (str != null) map.put("SP_DL_FILESIZES", str);
                String str2 = response.times;
                if (str2 != null) map.put("SP_DL_TIMES", str2);
                map.put("SP_CDN", response.cdn);
                map.put("SP_DL_IP", response.ip);
                map.put("SP_DL_HOST", response.host);
                map.put("SP_DL_THREADS", response.threads);
                map.put("SP_DL_UNRELIABLE", response.unreliable);
                String str3 = response.events;
                if (str3 != null) map.put("SP_DL_EVENTS", str3);
                return map;
            case 21:
                AssistantResults response1 = (AssistantResults) data;
                JSONObject result = new JSONObject();
                JSONArray assistantResults = new JSONArray();
                Iterator iterator = ((Iterable) response1.results).iterator();

                while (iterator.hasNext()) {
                    JobResult jobResult = (JobResult) iterator.next();
                    // Each JobResult is turned into JSON by toJson and then reparsed from its
                    // string into a new JSONObject. A malformed string raises JSONException out of
                    // n.
                    assistantResults.put(new JSONObject(jobResult.toJson().toString()));
                }

                result.put("assistant_results", assistantResults);
                result.put("assistant_entity_id", response1.entityId);
                return result;
            case 25:
                WifiResult response2 = (WifiResult) data;
                HashMap map2 = new HashMap();
                String str4 = response2.informationElements;
                if (str4 != null) map2.put("WF_INFORMATION_ELEMENTS", str4);
                // When informationElements is null, the result is an empty map, not null.
                return map2;
            case 28:
                // testServer, awsDiagnostic, awsEdgeLocation, awsXCache, times, cumulativeBytes
                // and events are optional here; the speed, size, status and timing fields are
                // always put.
                ThroughputDownloadResult response3 = (ThroughputDownloadResult) data;
                HashMap map3 = new HashMap();
                map3.put("THROUGHPUT_DOWNLOAD_SPEED", response3.downloadSpeed);
                map3.put("THROUGHPUT_DOWNLOAD_SPEED_TEST_BYTES_ONLY", response3.downloadSpeedTestBytesOnly);
                String str5 = response3.testServer;
                if (str5 != null) map3.put("THROUGHPUT_DOWNLOAD_TEST_SERVER", str5);
                String str6 = response3.awsDiagnostic;
                if (str6 != null) map3.put("THROUGHPUT_DOWNLOAD_AWS_DIAGNOSTIC", str6);
                map3.put("THROUGHPUT_DOWNLOAD_TEST_SIZE", response3.testSize);
                map3.put("THROUGHPUT_DOWNLOAD_TEST_STATUS", response3.testStatus);
                map3.put("THROUGHPUT_DOWNLOAD_DNS_LOOKUP_TIME", response3.dnsLookupTime);
                map3.put("THROUGHPUT_DOWNLOAD_TTFA", response3.ttfa);
                map3.put("THROUGHPUT_DOWNLOAD_TTFB", response3.ttfb);
                String str7 = response3.awsEdgeLocation;
                if (str7 != null) map3.put("THROUGHPUT_DOWNLOAD_AWS_EDGE_LOCATION", str7);
                String str8 = response3.awsXCache;
                if (str8 != null) map3.put("THROUGHPUT_DOWNLOAD_AWS_X_CACHE", str8);
                String str9 = response3.times;
                if (str9 != null) map3.put("THROUGHPUT_DOWNLOAD_TIMES", str9);
                String str10 = response3.cumulativeBytes;
                if (str10 != null) map3.put("THROUGHPUT_DOWNLOAD_CUMULATIVE_BYTES", str10);
                String str11 = response3.events;
                if (str11 != null) map3.put("THROUGHPUT_DOWNLOAD_EVENTS", str11);
                return map3;
            default:
                // Every key here is optional, so a RawSample whose fields are all null yields an
                // empty JSONObject. The default branch of o reads these same JOB_RESULT_ keys
                // back.
                RawSample response4 = (RawSample) data;
                JSONObject jobResultData = new JSONObject();
                String str12 = response4.endpointName;
                if (str12 != null) jobResultData.put("JOB_RESULT_ENDPOINT_NAME", str12);
                String str13 = response4.endpointUrl;
                if (str13 != null) jobResultData.put("JOB_RESULT_ENDPOINT_URL", str13);
                String str14 = response4.hostname;
                if (str14 != null) jobResultData.put("JOB_RESULT_HOSTNAME", str14);
                Float f = response4.mean;
                if (f != null) jobResultData.put("JOB_RESULT_MEAN", f);
                Float f2 = response4.median;
                if (f2 != null) jobResultData.put("JOB_RESULT_MEDIAN", f2);
                Integer num2 = response4.min;
                if (num2 != null) jobResultData.put("JOB_RESULT_MIN", num2);
                Integer num3 = response4.max;
                if (num3 != null) jobResultData.put("JOB_RESULT_MAX", num3);
                Integer num4 = response4.nr;
                if (num4 != null) jobResultData.put("JOB_RESULT_NR", num4);
                String str15 = response4.full;
                if (str15 != null) jobResultData.put("JOB_RESULT_FULL", str15);
                String str16 = response4.ip;
                if (str16 != null) jobResultData.put("JOB_RESULT_IP", str16);
                Float f3 = response4.success;
                if (f3 != null) jobResultData.put("JOB_RESULT_SUCCESS", f3);
                String str17 = response4.results;
                if (str17 != null) jobResultData.put("JOB_RESULT_RESULTS", str17);
                return jobResultData;
        }
    }

    /**
     * Parses by a: 19 reads a Bundle into a PipelineTaskRequest, and any other value reads a
     * JSONObject into a RawSample. Input of the wrong type throws ClassCastException.
     */
    public Object o(Object json) {
        switch (this.a) {
            case 19:
                BaseBundle bundle = (Bundle) json;
                long pipelineId = bundle.getLong("com.cyleren.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID");
                String task = bundle.getString("com.cyleren.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK");
                // A missing task string becomes empty, so PipelineTaskRequest never receives null
                // from here.
                if (task == null) task = "";
                // The presence of key_initial_delay alone decides whether a ScheduleConfig is
                // built from the extras; if it is absent, ScheduleConfig.DEFAULT is used. Other
                // schedule keys that are missing read as 0, because that is what Bundle's getLong
                // and getInt return for absent keys.
                return new PipelineTaskRequest(pipelineId, task, bundle.containsKey("key_initial_delay")
                        ? new ScheduleConfig(null,
                        bundle.getLong("key_initial_delay"),
                        bundle.getLong("key_repeat_period"),
                        bundle.getInt("key_repeat_count"),
                        bundle.getLong("key_last_successful_execution_time"),
                        bundle.getLong("key_schedule_execution_time"),
                        0L,
                        bundle.getInt("key_current_execution_count"),
                        false, false, 7459)
                        : ScheduleConfig.DEFAULT);
            default:
                RawSample rawSample;
                JSONObject json2 = (JSONObject) json;
                // Each field is read with the opt...OrNull helper for its type, the mirror of n's
                // default branch, so a key that n left out comes back as null.
                rawSample = new RawSample(NetworkInfoParser.optStringOrNull("JOB_RESULT_ENDPOINT_NAME", json2),
                        NetworkInfoParser.optStringOrNull("JOB_RESULT_ENDPOINT_URL", json2),
                        NetworkInfoParser.optStringOrNull("JOB_RESULT_HOSTNAME", json2),
                        NetworkInfoParser.optFloatOrNull("JOB_RESULT_MEAN", json2),
                        NetworkInfoParser.optFloatOrNull("JOB_RESULT_MEDIAN", json2),
                        NetworkInfoParser.optIntOrNull("JOB_RESULT_MIN", json2),
                        NetworkInfoParser.optIntOrNull("JOB_RESULT_MAX", json2),
                        NetworkInfoParser.optIntOrNull("JOB_RESULT_NR", json2),
                        NetworkInfoParser.optStringOrNull("JOB_RESULT_FULL", json2),
                        NetworkInfoParser.optStringOrNull("JOB_RESULT_IP", json2),
                        NetworkInfoParser.optFloatOrNull("JOB_RESULT_SUCCESS", json2),
                        NetworkInfoParser.optStringOrNull("JOB_RESULT_RESULTS", json2));
                return rawSample;
        }
    }

    /**
     * Picks a fallback only for an HTTP error with code 403, 404, 410, 416, 500 or 503. Type 1
     * with 300000 ms (five minutes) is tried first, then type 2 with 60000 ms (one minute), each
     * with the value 3, and each only if the policy's a accepts that type. For example, a 404
     * where a(1) is false and a(2) is true gives l(2, 60000, 3). Other exceptions, other codes, or
     * a policy that accepts neither type return null.
     */
    public androidx.media3.exoplayer.upstream.l r(
            androidx.media3.exoplayer.upstream.k loadErrorHandlingPolicy, androidx.media3.exoplayer.upstream.m loadErrorInfo) {
        IOException exception = loadErrorInfo.a;
        if (exception instanceof HttpDataSource$InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource$InvalidResponseCodeException) exception).d;
            if ((responseCode == 403 || responseCode == 404 || responseCode == 410
                    || responseCode == 416 || responseCode == 500 || responseCode == 503)) {
                int fallbackType = 1;
                if (loadErrorHandlingPolicy.a(fallbackType)) {
                    return new androidx.media3.exoplayer.upstream.l(fallbackType, 300000L, 3);
                }
                fallbackType = 2;
                if (loadErrorHandlingPolicy.a(fallbackType)) {
                    return new androidx.media3.exoplayer.upstream.l(fallbackType, 60000L, 3);
                }
            }
        }
        return null;
    }

    /**
     * Creates the shared o.e lazily with a double check. The read outside the lock skips locking
     * once the instance exists, and the second read inside the lock stops two waiting threads from
     * each creating one.
     */
    public o s() {
        o managerInstance = o.e;
        if (managerInstance == null) {
            synchronized (this) {
                managerInstance = o.e;
                if (managerInstance == null) {
                    androidx.localbroadcastmanager.content.c broadcastManager = androidx.localbroadcastmanager.content.c.a(t.a());
                    com.facebook.l cb = new com.facebook.l(0);
                    managerInstance = new o(broadcastManager, cb);
                    o.e = managerInstance;
                }
            }
        }
        return managerInstance;
    }

    @Override
    public void startSeek(long timeUs) {
    }

    /**
     * Maps status 7 to 6 and every other status to 3.
     */
    public int t(int statusCode) {
        return statusCode == 7 ? 6 : 3;
    }

    /**
     * Ignores its argument and returns a Task that is already complete and holds TRUE.
     */
    @Override
    public Task then(Object arg) {
        Void ignored = (Void) arg;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Returns a retry delay for a load error. ParserException, FileNotFoundException, the
     * cleartext and unexpected-loader errors, and any cause chain holding a DataSourceException
     * whose a is 2008 all return the same C.TIME_UNSET value as createSeekMap. Every other error
     * gets the delay from h.b, applied to loadErrorInfo.b with 1, 1000 and 5000.
     */
    public long u(androidx.media3.exoplayer.upstream.m loadErrorInfo) {
        Throwable cause = loadErrorInfo.a;
        if (!(cause instanceof ParserException) && !(cause instanceof FileNotFoundException)
                && !(cause instanceof HttpDataSource$CleartextNotPermittedException)
                && !(cause instanceof Loader$UnexpectedLoaderException)) {
            int unusedReason = DataSourceException.b_4;
            // The walk starts at the error itself and follows getCause to the end, so a 2008 code
            // nested under any number of wrappers still matches.
            for (; cause != null; cause = cause.getCause()) {
                if (cause instanceof DataSourceException && ((DataSourceException) cause).a == 2008) {
                    return -9223372036854775807L;
                }
            }
            return androidx.media3.exoplayer.h.b(loadErrorInfo.b, 1, 1000, 5000);
        }
        return -9223372036854775807L;
    }

    /**
     * Moves the indicator between two tabs. Its left and right edges are passed to a_2.c with
     * positionOffset and the start and end bounds from p, truncated to int. Top and bottom keep
     * the indicator's current values, so only the horizontal span changes.
     */
    public void w(TabLayout tabLayout, View currentView, View nextView, float positionOffset, Drawable indicator) {
        RectF startBounds = p(tabLayout, currentView);
        RectF endBounds = p(tabLayout, nextView);
        indicator.setBounds(com.google.android.material.animation.a_2.c(positionOffset,
                (int) startBounds.left, (int) endBounds.left),
                indicator.getBounds().top,
                com.google.android.material.animation.a_2.c(positionOffset,
                        (int) startBounds.right, (int) endBounds.right),
                indicator.getBounds().bottom);
    }
}
