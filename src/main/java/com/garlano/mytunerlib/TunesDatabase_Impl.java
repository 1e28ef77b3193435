/*
 * Concrete Room database behind TunesDatabase. It builds the SQLite open helper with the schema
 * delegate and identity hashes, tells the invalidation tracker which seventeen tables to watch,
 * empties them all in one transaction on request, and lazily creates the DAO that getDao returns.
 * The table list appears in both createInvalidationTracker and clearAllTables, so a new entity's
 * table has to be added to both. No DAO requires a type converter, and no auto-migrations are
 * declared.
 */
package com.garlano.mytunerlib;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garlano.mytunerlib.dao.audio.EqualizerHolder;
import com.garlano.mytunerlib.dao.audio.TrafficHolder;
import com.garlano.mytunerlib.dao.suppress.SuppressDatabaseTables;
import com.garlano.mytunerlib.dao.radio.RadioHolder;
import com.garlano.mytunerlib.dao.audio.extra.radio.exceptions.ExceptionHolder;
import com.garlano.mytunerlib.db.FileNameDao;
import com.garlano.mytunerlib.db.local.dao.DubEntriesDao;
import com.garlano.mytunerlib.dispatch.SettingsDao;
import com.garlano.mytunerlib.dubbing.DubHolder;
import com.garlano.mytunerlib.database.update.CircuitUpdateHolder;
import com.garlano.mytunerlib.events.queue.circuit.CircuitHolder;
import com.garlano.mytunerlib.events.queue.circuit.sequence.dao.SequenceHolder;
import com.garlano.mytunerlib.persistence.FileDao;
import com.garlano.mytunerlib.persistence.room.FileRepositoryDatabase;
import com.garlano.mytunerlib.persistence.room.RadioDao;
import com.garlano.mytunerlib.persistence.room.StartDao;
import com.garlano.mytunerlib.request.playlist.PlaylistHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TunesDatabase_Impl extends TunesDatabase {
    /**
     * Lazily created DAO slots, volatile so that the unlocked first read in getDao sees a fully
     * constructed object. Only navigationDao is assigned in this class.
     */
    public volatile FileDao fileDao;

    public volatile FileRepositoryDatabase navigationDao;

    public volatile ExceptionHolder countriesDao;

    public volatile StartDao startDao;

    public volatile RadioHolder storeDao;

    public volatile RadioDao radioDao;

    public volatile SequenceHolder sequenceDao;

    public volatile SuppressDatabaseTables suppressDao;

    public volatile EqualizerHolder equalizerDao;

    public volatile TrafficHolder trafficDao;

    public volatile CircuitHolder circuitDao;

    public volatile CircuitUpdateHolder circuitDao2;

    public volatile SettingsDao homeScreenDao;

    public volatile DubHolder dubDao;

    public volatile PlaylistHolder navigationDao2;

    public volatile DubEntriesDao dubDao2;

    public volatile FileNameDao fileNameDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate creates, validates and migrates the schema. On open, the hashes are
        // compared with the one stored in the database, and a mismatch stops the open instead of
        // reading a different schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new TunesDatabaseOpenDelegate(this),
                "0f492c4a63dad4af16425d6a465cdd60", "471dcc605fd2cb05fee668afc001285d");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                configuration.context, configuration.name, _openCallback, false, false);
        // The factory comes from the builder configuration, so the SQLite implementation can be
        // swapped without touching this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observers of queries on any of these tables are notified when that table changes. A
        // table left out here would not trigger a refresh.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file","countries","start","store","exceptions","radio","sequence","suppress","equalizer","traffic","circuit","home_screen","settings","dub","navigation","app_playback_events","file_name");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because deleting
        // every row and vacuuming can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction. Either every table is emptied, or an exception
            // lets endTransaction roll all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `file`");
            _db.execSQL("DELETE FROM `countries`");
            _db.execSQL("DELETE FROM `start`");
            _db.execSQL("DELETE FROM `store`");
            _db.execSQL("DELETE FROM `exceptions`");
            _db.execSQL("DELETE FROM `radio`");
            _db.execSQL("DELETE FROM `sequence`");
            _db.execSQL("DELETE FROM `suppress`");
            _db.execSQL("DELETE FROM `equalizer`");
            _db.execSQL("DELETE FROM `traffic`");
            _db.execSQL("DELETE FROM `circuit`");
            _db.execSQL("DELETE FROM `home_screen`");
            _db.execSQL("DELETE FROM `settings`");
            _db.execSQL("DELETE FROM `dub`");
            _db.execSQL("DELETE FROM `navigation`");
            _db.execSQL("DELETE FROM `app_playback_events`");
            _db.execSQL("DELETE FROM `file_name`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even when the deletes failed. A full checkpoint moves the write-ahead log
            // into the main file, then VACUUM shrinks that file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // An empty list for a DAO means that DAO needs no converter instance supplied when the
        // database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FileRepositoryDatabase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RadioDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StartDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExceptionHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RadioHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SequenceHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SuppressDatabaseTables.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EqualizerHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TrafficHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CircuitHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CircuitUpdateHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DubHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlaylistHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DubEntriesDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileNameDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Room runs no automatic migrations, so any version upgrade depends on migrations supplied
        // to the database builder.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final FileRepositoryDatabase getDao() {
        // Double-checked locking: the unsynchronized read handles the common case, and the second
        // check inside the lock stops two threads from each building a FileRepositoryDatabase.
        if (navigationDao != null) {
            return navigationDao;
        } else {
            synchronized(this) {
                if(navigationDao == null) {
                    navigationDao = new FileRepositoryDatabase(this);
                }
                return navigationDao;
            }
        }
    }
}
