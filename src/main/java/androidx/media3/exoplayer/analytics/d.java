package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import androidx.media3.common.V;
import androidx.media3.common.X;
import androidx.media3.common.a0;
import androidx.work.WorkerKt;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.garlano.coreprovider.consent.ConsentInfoRetry;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.analytics2.FavoritesTab;
import com.garlano.ituner.analytics2.LocalsTab;
import com.garlano.ituner.analytics2.NationalsTab;
import com.garlano.ituner.analytics2.PodcastsTab;
import com.garlano.ituner.analytics2.WorldTab;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.radios.mx.R;
import com.obrazo.sdk.youtube.player.listeners.YouTubePlayerInitListener;
import com.google.android.exoplayer2.analytics.s;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.d0;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * One small holder reused for many unrelated callbacks. Each interface method reads first and
 * second as the types that method needs, so an instance must only be called through the callback
 * it was built for; any other call fails with a ClassCastException.
 */
public final class d implements androidx.media3.common.util.l, androidx.media3.common.util.m,
        androidx.media3.common.util.h, androidx.concurrent.futures.j, ApsAsyncUtil.ApsReturnRunnable,
        ApsInitializationListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        com.google.android.material.navigation.j, YouTubePlayerInitListener, com.facebook.appevents.internal.k,
        com.google.android.datatransport.runtime.synchronization.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.e, com.google.android.exoplayer2.util.f,
        com.google.android.exoplayer2.util.g {
    /**
     * Only execute and invoke branch on kind; every other method ignores it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a wrong argument type only shows up when a callback casts it.
     */
    public d(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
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
        // Static read kept for MainActivity's class initialization.
        int marker = MainActivity.initMarker;
        // Each tab branch below sends its click event and, early in the session count, a
        // first-session click as well.
        int itemId = item.getItemId();
        MainActivity mainActivity = (MainActivity) this.first;
        kotlin.l gamesApi = mainActivity.gamesApi;
        // An item id that matches no tab sends no analytics but still reaches navigation.
        if (itemId == R.id.tab_nationals) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            timber.log.d.a.a("clickedNationals()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_NATIONALS", analyticsLogger.analytics);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).sessionTracker;
            // First-session clicks are tracked only while the tracker's l() is 1 or less.
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(NationalsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_locals) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            timber.log.d.a.a("clickedRegionals()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_REGIONALS", analyticsLogger.analytics);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).sessionTracker;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(LocalsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_podcasts) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            timber.log.d.a.a("clickedPodcasts()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_PODCASTS", analyticsLogger.analytics);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).sessionTracker;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(PodcastsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_favorites) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            timber.log.d.a.a("clickedFavorites()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_FAVORITES", analyticsLogger.analytics);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).sessionTracker;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(FavoritesTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_world) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            timber.log.d.a.a("clickedWorld()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_WORLD", analyticsLogger.analytics);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).sessionTracker;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(WorldTab.INSTANCE);
            }
        }
        // Navigation runs after the analytics call for every item, whether or not its id matched a
        // tab.
        androidx.navigation.B navController = (androidx.navigation.B) this.second;
        if (!kotlin.jvm.a_2.q(item, navController)) {
            kotlin.jvm.a_2.q(item, navController);
        }
        // Reports every item as handled, including ids not listed above.
        return true;
    }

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

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        timber.log.d.a.c(androidx.datastore.preferences.protobuf.q.g(formError.getErrorCode(), "Failed to update ConsentInfo: code=", "  message=", formError.getMessage()));
        // Consent state is set to false, false before any retry starts, so it reflects the failure
        // at once.
        ConsentManager consentManager = (ConsentManager) this.first;
        consentManager.updateConsentState(false, false);
        int errorCode = formError.getErrorCode();
        // Only error codes 2 and 4 start a ConsentInfoRetry with the manager and activity; any
        // other code leaves the state as set above.
        if (errorCode == 2 || errorCode == 4) {
            kotlinx.coroutines.E.v(kotlinx.coroutines.d0.a, null, null, new ConsentInfoRetry(consentManager, (Activity) this.second, null), 3);
        }
    }

    @Override
    public final void onInitializationCompleted(ApsInitializationStatus status) {
        // Forwards to Aps.b with the config and listener held here.
        Aps.b((ApsInitConfig) this.first, (ApsInitializationListener) this.second, status);
    }

    @Override
    public Object run() {
        String str = (String) this.first;
        // Passes second as the Context and first as the String, the reverse of their field order.
        return Aps.c((Context) this.second, str);
    }
}
