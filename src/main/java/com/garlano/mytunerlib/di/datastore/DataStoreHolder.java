package com.garlano.mytunerlib.di.datastore;

import androidx.datastore.core.X;

import com.garlano.mytunerlib.continuations.SecureSettingsLoader;
import com.garlano.mytunerlib.continuations.SyncRepository;
import com.garlano.mytunerlib.request.DataSource;

import kotlin.l;

public final class DataStoreHolder {
    public final SecureSettingsLoader appComponent;
    public final SyncRepository settingsProvider;
    /**
     * Volatile so that a write on one thread is visible to other threads without a lock.
     */
    public volatile DataSource cachedStore;
    public final l lazyStore;

    public DataStoreHolder(SecureSettingsLoader appComponent, SyncRepository settingsProvider) {
        this.appComponent = appComponent;
        this.settingsProvider = settingsProvider;
        // Receives this holder mid-construction; only the fields assigned above are set by then.
        this.lazyStore = new l(new X(this, 5));
    }
}
