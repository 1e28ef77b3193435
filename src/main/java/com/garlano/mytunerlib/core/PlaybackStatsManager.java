/*
 * Wires the playback statistics collaborators together and starts statistics work as soon as it is
 * constructed. It builds a TimeStatisticsTracker whose interval is half the group config interval
 * and whose callback wraps the secure settings' preferences. It then registers a
 * StatsManagerCallback listener with the app-wide CoroutineLauncher and launches
 * StatsManagerCoroutine on it. A second StatsManagerCallback, constructed with 1, backs
 * lazyStatistics.
 */
package com.garlano.mytunerlib.core;

import android.content.Context;

import com.garlano.mytunerlib.continuations.SecureSettingsLoader;
import com.garlano.mytunerlib.continuations.SyncRepository;
import com.garlano.mytunerlib.data.SessionEvent;

import kotlin.l;

public final class PlaybackStatsManager {

    public final SessionEvent groupIdProvider;
    public final SecureSettingsLoader secureSettings;
    public final SyncRepository settings;
    public final com.garlano.mytunerlib.billing.BillingRepository cacheConfig;
    public final com.garlano.mytunerlib.core.config.group.resolver.AppGroupResolver groupResolver;
    public final com.garlano.mytunerlib.di.datastore.DataStoreHolder versionInfo;
    public final com.garlano.mytunerlib.tracking.EventTracker clock;
    public final com.garlano.ituner.media.service2.dependencies.timestatistics.TimeStatisticsTracker timeStatistics;
    public final l lazyStatistics;

    public PlaybackStatsManager(SessionEvent groupIdProvider, com.garlano.mytunerlib.di.datastore.DataStoreHolder versionInfo, com.garlano.mytunerlib.billing.BillingRepository cacheConfig, SecureSettingsLoader secureSettings, com.garlano.mytunerlib.core.config.group.resolver.AppGroupResolver groupResolver, com.garlano.mytunerlib.tracking.EventTracker clock, SyncRepository settings, Context appContext) {
        this.groupIdProvider = groupIdProvider;
        this.secureSettings = secureSettings;
        this.settings = settings;
        this.cacheConfig = cacheConfig;
        this.groupResolver = groupResolver;
        this.versionInfo = versionInfo;
        this.clock = clock;
        // Integer division halves the configured interval and truncates: 60000 gives 30000, and an
        // odd 7 gives 3.
        long interval = groupIdProvider.config.interval / ((long) 2);
        com.garlano.mytunerlib.core.storage.settings.prefs.api.PreferenceSource source = secureSettings.preferences;
        com.airbnb.lottie.network.d callback = new com.airbnb.lottie.network.d(source, 17);
        com.garlano.ituner.media.service2.dependencies.timestatistics.TimeStatisticsTracker statistics = new com.garlano.ituner.media.service2.dependencies.timestatistics.TimeStatisticsTracker();
        // The tracker is created with no arguments and filled field by field; all three fields are
        // set before it is published through timeStatistics.
        statistics.context = appContext;
        statistics.interval = interval;
        statistics.callback = callback;
        this.timeStatistics = statistics;

        this.lazyStatistics = new l(new StatsManagerCallback(this, 1));
        com.garlano.mytunerlib.app.events.dispatch.scope.CoroutineLauncher appLazyLauncher = com.garlano.mytunerlib.di2.AppConfig.getLauncher();
        StatsManagerCallback listener = new StatsManagerCallback(this, 0);
        com.garlano.mytunerlib.app.events.ListenerEntry uObserver = new com.garlano.mytunerlib.app.events.ListenerEntry(listener);
        // register the listener, then start the initial coroutine
        synchronized (appLazyLauncher.lock) {
            // Holding the launcher's lock makes this add exclusive with any other code that
            // synchronizes on the same object.
            appLazyLauncher.listeners.add(uObserver);
        }
        // Launching only after the add means the listener is already in the list when the
        // coroutine begins.
        com.garlano.mytunerlib.app.events.dispatch.scope.CoroutineLauncher.launchDefault(appLazyLauncher, null, new StatsManagerCoroutine(this, null), 3);
    }
}
