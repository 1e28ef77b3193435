/*
 * Builds and starts the location stack in its constructor. It gathers a location client, the
 * system LocationManager, connectivity checks and a PostalCodeCache configured from
 * LocationParams. It puts them into a RemoteService by field assignment. It then launches a load
 * task for that service on the shared CoroutineLauncher. It wraps the service in a ListFlowSource,
 * registers a state collector with the launcher, and launches an initial load. That load receives
 * this instance, which is why core and repository are assigned before it starts.
 */
package com.garlano.mytunerlib.request.provider.service;

import android.content.Context;
import android.location.LocationManager;

import androidx.datastore.core.X;
import androidx.webkit.internal.s;

import com.garlano.mytunerlib.di2.AppConfig;
import com.garlano.mytunerlib.app.background.jobs.timeout.ServiceCallback;
import com.garlano.mytunerlib.app.tasks.ScopedCallback;
import com.garlano.mytunerlib.app.tasks.launch.runtime.CoroutineLauncher;
import com.garlano.mytunerlib.cache.PostalCodeCache;
import com.garlano.mytunerlib.connectivity.flow.network.NetworkObserver;
import com.garlano.mytunerlib.database.dao.FileDao;
import com.garlano.mytunerlib.database.dao.PermissionCheckLambda;
import com.garlano.mytunerlib.network.NetworkProbe;
import com.garlano.mytunerlib.continuations.SecureSettingsLoader;
import com.garlano.mytunerlib.continuations.SyncRepository;
import com.garlano.mytunerlib.domain.scope.lazy.defaults.prefs.PreferencesSource;
import com.garlano.mytunerlib.model.settings.location.request.options.params.LocationParams;
import com.garlano.mytunerlib.request.FusedLocationClient;
import com.garlano.mytunerlib.request.LoadTask;
import com.garlano.mytunerlib.request.RemoteService;
import com.garlano.mytunerlib.request.location.ProductCache;

import org.greenrobot.eventbus.f;

public final class LocationService {
    public final RemoteService core;
    public final SyncRepository appState;
    public final ListFlowSource repository;

    public LocationService(
            Context context,
            SecureSettingsLoader dataSource,
            SyncRepository appState,
            LocationParams params) {
        this.appState = appState;
        FusedLocationClient client = com.facebook.appevents.codeless.i.z(context);
        Object systemService = context.getSystemService("location");
        // If the "location" service is missing or is not a LocationManager, null is passed on to
        // the wrapper below.
        LocationManager listener = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        ProductCache productCache = new ProductCache(client, new com.airbnb.lottie.network.c(listener, 14));
        s helper = new s(context);
        f eventHelper = new f(context, 16);
        // These three checkers share the same context and differ only in their int kind argument.
        PermissionCheckLambda gravityChecker = new PermissionCheckLambda(context, 2);
        PermissionCheckLambda bulkInfoChecker = new PermissionCheckLambda(context, 3);
        PermissionCheckLambda permissionChecker = new PermissionCheckLambda(context, 4);
        NetworkObserver connectivityController = new NetworkObserver(gravityChecker, helper, new NetworkProbe(bulkInfoChecker, permissionChecker, helper, eventHelper));
        ServiceCallback backgroundTimeout = new ServiceCallback(LocationService.this, null, 1);
        PreferencesSource preferences = dataSource.preferences;
        long interval = params.interval;
        FileDao remotePolicyDao = dataSource.webStorage.fileDao();
        long fastestInterval = params.fastestInterval;
        float minDistance = params.minDistance;
        // The cache takes the interval, fastest interval and minimum distance from params, along
        // with preferences, the file DAO and app state.
        PostalCodeCache regionFinder = new PostalCodeCache(interval, fastestInterval, minDistance, preferences, remotePolicyDao, appState);
        RemoteService remoteService = new RemoteService();
        remoteService.context = context;
        remoteService.networkObserver = connectivityController;
        remoteService.productCache = productCache;
        remoteService.callback = backgroundTimeout;
        remoteService.params = params;
        remoteService.preferences = preferences;
        remoteService.regionFinder = regionFinder;
        remoteService.packageName = context.getPackageName();
        X webPolicy = new X(remoteService, 12);
        // lazyPolicy is set last, from an object that itself holds remoteService.
        remoteService.lazyPolicy = new kotlin.l(webPolicy);
        // This launch runs only after every RemoteService field is set, so the LoadTask receives a
        // fully populated service.
        CoroutineLauncher.launch((CoroutineLauncher) AppConfig.launcher.getValue(), null, new LoadTask(remoteService, null), 3);
        core = remoteService;
        // ListFlowSource is built on core, so core must be assigned first.
        repository = new ListFlowSource(core);
        CoroutineLauncher launcher = (CoroutineLauncher) AppConfig.launcher.getValue();
        StateCollector stateCollector = new StateCollector(this, null);
        // Throws NullPointerException here if the launcher value is null, before anything is
        // registered.
        launcher.getClass();
        ScopedCallback scoped = new ScopedCallback(stateCollector);
        // Adding under launcher.lock keeps this change to callbacks ordered with other code that
        // locks the same object.
        synchronized (launcher.lock) {
            launcher.callbacks.add(scoped);
        }
        // InitialLoad starts after the collector is registered and both final fields are set,
        // because it is handed this.
        CoroutineLauncher.launch(launcher, null, new InitialLoad(this, null), 3);
    }
}
