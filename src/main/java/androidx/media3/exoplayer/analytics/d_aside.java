// Moved aside from d.java, unchanged, and left out of the build: the pieces of the first commit's
// d.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 9-12
import androidx.media3.common.V;
import androidx.media3.common.X;
import androidx.media3.common.a0;
import androidx.work.WorkerKt;
// lines 14-18
import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
// lines 31-34
import com.obrazo.sdk.youtube.player.listeners.YouTubePlayerInitListener;
import com.google.android.exoplayer2.analytics.s;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.d0;
// lines 53-59
public final class d implements androidx.media3.common.util.l, androidx.media3.common.util.m,
        androidx.media3.common.util.h, androidx.concurrent.futures.j, ApsAsyncUtil.ApsReturnRunnable,
        ApsInitializationListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        com.google.android.material.navigation.j, YouTubePlayerInitListener, com.facebook.appevents.internal.k,
        com.google.android.datatransport.runtime.synchronization.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.e, com.google.android.exoplayer2.util.f,
        com.google.android.exoplayer2.util.g {
// lines 77-200
    public final void a(Object obj, com.google.android.exoplayer2.util.e flags) {
        com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
        // The flag set is wrapped together with the e field of the s held in first before the
        // listener sees it.
        com.google.android.exoplayer2.analytics.b events = new com.google.android.exoplayer2.analytics.b(flags, ((s) this.first).e);
        listener.onEvents((androidx.core.app.A) this.second, events);
    }

    @Override
    public final void accept(Object obj) {
        ((androidx.media3.exoplayer.source.I) obj).onDownstreamFormatChanged(((androidx.media3.exoplayer.source.H) this.first).a, ((androidx.media3.exoplayer.source.H) this.first).b, (androidx.media3.exoplayer.source.x) this.second);
    }

    @Override
    public final Object apply(Object obj) {
        // Loads at most config.b events for the context's own priority, then tops the batch up
        // from the other priorities in enum order. Example with a limit of 10: the first query
        // returns 7, so the next priority is asked for 3; once 10 are held no further priority is
        // queried.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        com.google.android.datatransport.runtime.scheduling.persistence.g store = (com.google.android.datatransport.runtime.scheduling.persistence.g) this.first;
        com.google.android.datatransport.runtime.scheduling.persistence.a_2 config = store.d;
        int limit = config.b;
        com.google.android.datatransport.runtime.j context = (com.google.android.datatransport.runtime.j) this.second;
        ArrayList events = store.k(database, context, limit);
        for (com.google.android.datatransport.d value : com.google.android.datatransport.d.values()) {
            // The context's own priority was already read above, so it is skipped here.
            if (value != context.c) {
                int size = events.size();
                int remaining = config.b - size;
                // Stops as soon as the batch is full; the remaining priorities are not queried.
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.k(database, context.b(value), remaining));
            }
        }
        HashMap metadataByEvent = new HashMap();
        // Builds the filter from event ids, which are numbers and go in unquoted; for ids 4, 9 and
        // 12 it reads "event_id IN (4,9,12)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((com.google.android.datatransport.runtime.scheduling.persistence.b) events.get(index)).a);
            // A comma goes between ids but not after the last one.
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Metadata rows are grouped per event id, so an event with several rows gets one set
            // holding all of them.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // This key and next.a below are both boxed as Long, so the later containsKey and
                // get calls match.
                Set set = (Set) metadataByEvent.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadataByEvent.put(eventId, set);
                }
                set.add(new com.google.android.datatransport.runtime.scheduling.persistence.f(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Events without metadata stay as loaded; the others are replaced at the same position,
        // keeping the order built above.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            com.google.android.datatransport.runtime.scheduling.persistence.b next = (com.google.android.datatransport.runtime.scheduling.persistence.b) listIterator.next();
            if (metadataByEvent.containsKey(next.a)) {
                // The event is rebuilt from its own builder with each metadata name and value
                // added, then stored under the same id and b value.
                com.bumptech.glide.e builder = next.c.c();
                long id = next.a;
                java.util.Iterator it = ((Set) metadataByEvent.get(id)).iterator();
                while (it.hasNext()) {
                    com.google.android.datatransport.runtime.scheduling.persistence.f metadata = (com.google.android.datatransport.runtime.scheduling.persistence.f) it.next();
                    builder.a(metadata.a, metadata.b);
                }
                com.google.android.datatransport.runtime.i rebuilt = builder.f();
                listIterator.set(new com.google.android.datatransport.runtime.scheduling.persistence.b(id, next.b, rebuilt));
            }
        }
        return events;
    }

    @Override
    public final Object attachCompleter(androidx.concurrent.futures.i completer) {
        // Hands the executor, the block and the completer to WorkerKt.c and returns its result
        // unchanged.
        Executor executor = (Executor) this.first;
        kotlin.jvm.functions.a_2 block = (kotlin.jvm.functions.a_2) this.second;
        return WorkerKt.c(executor, block, completer);
    }

    @Override
    public final void b(Object obj, androidx.media3.common.l flags) {
        final DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) this.first;
        final androidx.media3.common.L player = (androidx.media3.common.L) this.second;
        final c listener = (c) obj;
        // Forwards to DefaultAnalyticsCollector.A with the collector and player held in this
        // instance.
        DefaultAnalyticsCollector.A(defaultAnalyticsCollector, player, listener, flags);
    }

    @Override
    public final void c(File file) {
        com.facebook.appevents.ml.b callback = (com.facebook.appevents.ml.b) this.second;
        final com.facebook.appevents.ml.c model = (com.facebook.appevents.ml.c) this.first;
        // Callback and file are stored before h runs so that the runnable sees both; when h is
        // null they are only stored.
        model.g = callback;
        model.f = file;
        Runnable runnable = model.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final boolean d(MenuItem item) {
// lines 296-456
    /**
     * Schedules the codeless task at most once per process, and only when both the settings flag f
     * and the SDK flag read from J are true. A null settings counts as false. Errors go to the
     * crash-shield handler instead of propagating, and nothing runs while the class is in the
     * crash-shield set.
     */
    public final void e() {
        String value = (String) this.second;
        Set crashShielded = com.facebook.internal.instrument.crashshield.a_2.a;
        if (!crashShielded.contains(com.facebook.appevents.codeless.d.class)) {
            com.facebook.internal.n settings = (com.facebook.internal.n) this.first;
            try {
                boolean sdkFlag = false;
                boolean settingsFlag = settings != null && settings.f;
                com.facebook.t sdk = com.facebook.t.a;
                com.facebook.J userSettings = com.facebook.J.a;
                // The SDK flag is still read when settingsFlag is false; if J is shielded or
                // throws, it stays false.
                if (!crashShielded.contains(com.facebook.J.class)) {
                    try {
                        com.facebook.J.a.e();
                        sdkFlag = com.facebook.J.g.a();
                    } catch (Throwable error) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.J.class, error);
                    }
                }
                if (settingsFlag && sdkFlag) {
                    com.facebook.appevents.codeless.d manager = com.facebook.appevents.codeless.d.a;
                    if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(manager)) {
                        try {
                            // h is set before the task is submitted, so a later call never submits
                            // it again, even if this submission throws.
                            if (!com.facebook.appevents.codeless.d.h) {
                                com.facebook.appevents.codeless.d.h = true;
                                com.facebook.t.d().execute(new com.facebook.appevents.x(value, 1));
                            }
                        } catch (Throwable error) {
                            com.facebook.internal.instrument.crashshield.a_2.a(manager, error);
                        }
                    }
                }
            } catch (Throwable error) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.d.class, error);
            }
        }
    }

    @Override
    public final Object execute() {
        // Both branches return null; kind 21 deletes events by id, every other kind records
        // INVALID_PAYLOD counts.
        switch (this.kind) {
            case 21: {
                com.google.android.datatransport.runtime.scheduling.persistence.g store = (com.google.android.datatransport.runtime.scheduling.persistence.g) ((com.google.android.datatransport.runtime.scheduling.jobscheduling.g) this.first).c;
                store.getClass();
                Iterable iterable = (Iterable) this.second;
                // An empty id list returns early, so no DELETE with an empty list is compiled.
                if (!iterable.iterator().hasNext()) {
                    return null;
                }
                // g.n renders the ids into the IN list of the statement.
                store.h().compileStatement("DELETE FROM events WHERE _id in " + com.google.android.datatransport.runtime.scheduling.persistence.g.n(iterable)).execute();
                return null;
            }
            default: {
                com.google.android.datatransport.runtime.scheduling.jobscheduling.g uploader = (com.google.android.datatransport.runtime.scheduling.jobscheduling.g) this.first;
                uploader.getClass();
                // Each entry's value is recorded as a count under its String key with the
                // INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    ((com.google.android.datatransport.runtime.scheduling.persistence.g) uploader.i).l((long) ((Integer) entry.getValue()).intValue(), com.google.android.datatransport.runtime.firebase.transport.c.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 to 10 go to DefaultAnalyticsCollector, 24 to 28 to the exoplayer2 listener. Any
        // kind not listed, such as 3 or 26, takes the default branch, which expects the exoplayer2
        // listener and a List.
        switch (this.kind) {
            case 0: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.I((a_2) this.first, (androidx.media3.common.G) this.second, listener);
                return;
            }
            case 1: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.a((a_2) this.first, (V) this.second, listener);
                return;
            }
            case 2: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.d0((a_2) this.first, (androidx.media3.common.H) this.second, listener);
                return;
            }
            case 4: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.h((a_2) this.first, (androidx.media3.common.c) this.second, listener);
                return;
            }
            case 5: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.E((a_2) this.first, (androidx.media3.common.E) this.second, listener);
                return;
            }
            case 6: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.v((a_2) this.first, (X) this.second, listener);
                return;
            }
            case 7: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.M((a_2) this.first, (List) this.second, listener);
                return;
            }
            case 8: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.w((a_2) this.first, (androidx.media3.common.h) this.second, listener);
                return;
            }
            case 9: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.o((a_2) this.first, (a0) this.second, listener);
                return;
            }
            case 10: {
                final c listener = (c) obj;
                DefaultAnalyticsCollector.l0((a_2) this.first, (androidx.media3.common.text.c) this.second, listener);
                return;
            }
            case 24: {
                com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
                listener.onMediaMetadataChanged((com.google.android.exoplayer2.analytics.a_2) this.first, (com.google.android.exoplayer2.O) this.second);
                return;
            }
            case 25: {
                com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
                listener.onPlaybackParametersChanged((com.google.android.exoplayer2.analytics.a_2) this.first, (c0) this.second);
                return;
            }
            case 27: {
                com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
                listener.onCues((com.google.android.exoplayer2.analytics.a_2) this.first, (com.google.android.exoplayer2.text.c) this.second);
                return;
            }
            case 28: {
                com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
                listener.onAvailableCommandsChanged((com.google.android.exoplayer2.analytics.a_2) this.first, (d0) this.second);
                return;
            }
            default: {
                com.google.android.exoplayer2.analytics.c listener = (com.google.android.exoplayer2.analytics.c) obj;
                listener.onCues((com.google.android.exoplayer2.analytics.a_2) this.first, (List) this.second);
                return;
            }
        }
    }

// lines 477-484

    @Override
    public Object run() {
        String str = (String) this.first;
        // Passes second as the Context and first as the String, the reverse of their field order.
        return Aps.c((Context) this.second, str);
    }
}
