package com.garlano.mytunerlib.di;

import com.garlano.mytunerlib.continuations.SecureSettingsLoader;
import com.garlano.mytunerlib.app.settings.local.prefs.store.SettingsStore;
import com.garlano.mytunerlib.sync.data.store.Repository;

public final class RepositoryHolder {

    public final Repository repository;
    public final SettingsStore settings;


    /**
     * Both fields are read from the loader once here and kept final, so later changes to the
     * loader's fields are not seen.
     */
    public RepositoryHolder(final SecureSettingsLoader sec) {
        this.repository = sec.storage.getRepository();
        this.settings = sec.settings;
    }
}
