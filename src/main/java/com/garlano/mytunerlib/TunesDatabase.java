/*
 * Declares the Room database: seventeen entity classes at schema version 52 with the schema
 * exported, a set of type converters, and one abstract DAO accessor that the concrete subclass
 * supplies. It also holds two preference-backed stores that initStores fills, so those fields stay
 * null until that method runs.
 */
package com.garlano.mytunerlib;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.garlano.mytunerlib.cache.model.CacheEntry;
import com.garlano.mytunerlib.cache.model.row.CacheRecord;
import com.garlano.mytunerlib.catalog.CellRecord;
import com.garlano.mytunerlib.catalog.model.ScheduledRecord;
import com.garlano.mytunerlib.catalog.model.StreamRecord;
import com.garlano.mytunerlib.catalog.model.sort.EqualizerRecord;
import com.garlano.mytunerlib.catalog.model.sort.HomeScreenRecord;
import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord;
import com.garlano.mytunerlib.data.MetricEvent;
import com.garlano.mytunerlib.data.SessionEvent;
import com.garlano.mytunerlib.data.country.CountryRecord;
import com.garlano.mytunerlib.dispatch.storage.prefs.SharedPrefsStorage;
import com.garlano.mytunerlib.dub.DubRecord;
import com.garlano.mytunerlib.events.TimedEvent;
import com.garlano.mytunerlib.events.model.EventLog;
import com.garlano.mytunerlib.prefs.PreferencesProvider;
import com.garlano.mytunerlib.persistence.room.FileRepositoryDatabase;
import com.garlano.mytunerlib.sync.PushTokenRecord;
import com.garlano.mytunerlib.sync.records.EventRecord;
import com.garlano.mytunerlib.request.PreferenceStore;
import com.garlano.mytunerlib.request.playlist.PlaylistRecord;

import io.valnetra.c;

/**
 * Changing an entity without raising the version makes Room fail the identity-hash check when it
 * opens the database. Raising the version needs a migration path for existing databases.
 */
@Database(entities = {
        MetricEvent.class,
        CountryRecord.class,
        TimedEvent.class,
        EventLog.class,
        StreamRecord.class,
        EventRecord.class,
        CellRecord.class,
        PushTokenRecord.class,
        EqualizerRecord.class,
        TrafficRecord.class,
        ScheduledRecord.class,
        HomeScreenRecord.class,
        SessionEvent.class,
        DubRecord.class,
        PlaylistRecord.class,
        CacheRecord.class,
        CacheEntry.class
}, version = 52, exportSchema = true)

@TypeConverters({c.class,
        com.google.firebase.heartbeatinfo.e.class,
        com.google.android.material.shape.e.class,
        com.google.android.material.shape.e.class,
        com.google.firebase.perf.logging.b.class,
        com.google.firebase.perf.logging.b.class}
)
public abstract class TunesDatabase extends RoomDatabase {

    // Declared volatile so that a reference written by one thread is seen fully built by other
    // threads.
    public static volatile TunesDatabase INSTANCE;
    public static final Object LOCK = new Object();

    public abstract FileRepositoryDatabase getDao();
    public SharedPrefsStorage navigationStore;
    public PreferenceStore dataStore;

    // Builds both stores and points each at its preference file. The navigation store uses
    // "navigation", and the data store uses the name held in its lazyKeys, cast to String. Returns
    // this so the call can be chained after the database is built.
    public final TunesDatabase initStores(Context context) {
        this.navigationStore = new SharedPrefsStorage();
        navigationStore.prefs = PreferencesProvider.getPreferences(context, "navigation");
        this.dataStore = new PreferenceStore();
        dataStore.prefs = PreferencesProvider.getPreferences(context, (String) dataStore.lazyKeys.getValue());
        return this;
    }
}
