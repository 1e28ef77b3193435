/*
 * Implements a Room database with one table, data_entries, which holds a nullable text payload, a
 * required integer date and an auto-increment id. createOpenHelper supplies the schema callbacks
 * that Room runs on create, open, migrate and validate. createInvalidationTracker registers the
 * table for change notifications, and getDataEntryDao lazily builds one DAO shared by all callers.
 * clearAllTables empties the table and then compacts the file. No auto-migrations or
 * auto-migration specs are declared.
 */
package io.draderia.sdk.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.e;

import io.draderia.sdk.DataEntryDao;
import io.draderia.sdk.DataEntryDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // The field is volatile so that the double-checked locking in getDataEntryDao publishes a fully
  // built DAO to other threads.
  private volatile DataEntryDao dao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 2. The first hash passed after the delegate must equal the one written to
    // room_master_table in createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The data column may be null, while date is NOT NULL and gets its own ascending index
        // below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `data_entries` (`data` TEXT, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_data_entries_date` ON `data_entries` (`date`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this stored identity hash back when opening an existing file and compares it
        // with the hash given to the helper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '892e3fc14bcfc3a329c252dab7e2251f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration: the table is dropped and each registered callback is then
        // notified.
        db.execSQL("DROP TABLE IF EXISTS `data_entries`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run, so their queries see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The expected schema mirrors createAllTables: data is nullable TEXT, date is non-null
        // INTEGER, and id is the primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsDataEntries = new HashMap<String, TableInfo.Column>(3);
        _columnsDataEntries.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataEntries.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataEntries = new HashSet<TableInfo.Index>(1);
        _indicesDataEntries.add(new TableInfo.Index("index_data_entries_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoDataEntries = new TableInfo("data_entries", _columnsDataEntries, _foreignKeysDataEntries, _indicesDataEntries);
        final TableInfo _existingDataEntries = TableInfo.read(db, "data_entries");
        // Any difference from the live table in columns, foreign keys or indices fails validation,
        // and the message carries both descriptions.
        if (!_infoDataEntries.equals(_existingDataEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "data_entries(io.draderia.sdk.database.entities.DataEntryEntity).\n"
                  + " Expected:\n" + _infoDataEntries + "\n"
                  + " Found:\n" + _existingDataEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "892e3fc14bcfc3a329c252dab7e2251f", "b246cdb4584a1c0854309988ce75e0da");
    // The configuration builder receives config.name and _openHelper, and the factory from the
    // Room configuration then creates the actual helper.
    final e _configBuilder = SupportSQLiteOpenHelper.Configuration.a(config.context);
    _configBuilder.b = config.name;
    _configBuilder.c = _openHelper;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.a();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so data_entries is the only table whose changes
    // observers hear about.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_entries");
  }

  @Override
  public void clearAllTables() {
    // Clearing must run off the main thread, and assertNotMainThread throws otherwise unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and the finally block ends it even when the delete
      // throws, which rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `data_entries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file. VACUUM, which SQLite
      // rejects inside a transaction, then shrinks the file only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO reports it needs, keyed by the DAO class.
    _typeConvertersMap.put(DataEntryDao.class, DataEntryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the list below are empty because this database declares no
    // auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DataEntryDao getDataEntryDao() {
    // Double-checked locking: the fast path skips synchronization once the DAO is built, and the
    // re-check inside the lock stops two threads from each creating one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new DataEntryDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
