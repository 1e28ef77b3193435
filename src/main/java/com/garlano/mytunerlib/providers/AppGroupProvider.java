/*
 * Sets up process-wide static state, then starts background work. It installs
 * CoroutineLauncher.dispatcherFactory, built from an l instance holding an e and an ApiErrorUtils,
 * stores the application context and points IntentExtras.extras at
 * LazyValueSupplier.preferenceMap. Last, it launches StartupJob on AppConfig's scope, so every
 * assignment is in place before the job starts.
 */
package com.garlano.mytunerlib.providers;

import android.content.Context;

import androidx.datastore.core.O;

import com.android.billingclient.api.e;
import com.garlano.mytunerlib.di2.AppConfig;
import com.garlano.mytunerlib.app.coroutines.jobs.launch.CoroutineLauncher;
import com.garlano.mytunerlib.common.ApiErrorUtils;
import com.garlano.mytunerlib.connectivity.StartupJob;
import com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier;
import com.garlano.mytunerlib.data.intent.extras.IntentExtras;
import com.garlano.mytunerlib.datastore.initializer.ContentInitializer;
import com.garlano.mytunerlib.core.storage.settings.AppContextHolder;
import com.criteo.publisher.adview.l;

public final class AppGroupProvider extends ContentInitializer {
    @Override // com.garlano.mytunerlib.datastore.initializer.ContentInitializer
    public final void initialize(Context context) {
        l config = new l();
        config.a = new e(18);
        config.b_4 = new ApiErrorUtils();
        CoroutineLauncher.dispatcherFactory = new O(config, 13);
        // Keeps the application context rather than the passed one, so the static reference is not
        // tied to a shorter-lived component.
        AppContextHolder.appContext = context.getApplicationContext();
        IntentExtras.extras = LazyValueSupplier.preferenceMap;
        CoroutineLauncher.launch(AppConfig.getScope(), null, new StartupJob(context, null), 3);
    }
}
