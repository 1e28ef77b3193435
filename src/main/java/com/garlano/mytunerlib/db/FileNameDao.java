package com.garlano.mytunerlib.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.cache.model.CacheEntry;
import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.database.EntityUpdateAdapter;
import com.garlano.mytunerlib.events.TimedEvent;
import com.garlano.mytunerlib.storage.sql.InsertAdapter;
import com.garlano.mytunerlib.storage.sql.QueryStatement;
import com.garlano.player.playlist.parser.ParserHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.w;

/**
 * Data access for the file_name table. Every write runs in its own transaction, and callers must
 * not be inside a suspending transaction where a method asserts it.
 */
public final class FileNameDao extends ParserHolder {

    public final TunesDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final InsertAdapter bulkInsertAdapter;
    public final EntityUpdateAdapter updateAdapter;
    public final QueryStatement deleteByIdStatement;
    public final QueryStatement deleteAllStatement;
    public final QueryStatement resetStatement;

    public FileNameDao(TunesDatabase_Impl database) {
        this.database = database;
        // insert and insertAll use insertAdapter; save and saveAll use bulkInsertAdapter. Keep
        // each pair on the same adapter so single and list writes behave alike.
        this.insertAdapter = new InsertAdapter(database, 10);
        this.bulkInsertAdapter = new InsertAdapter(database, 11);
        new EntityUpdateAdapter(database, 13);
        this.updateAdapter = new EntityUpdateAdapter(database, 14);
        new QueryStatement(database, 21);
        new QueryStatement(database, 22);
        this.deleteByIdStatement = new QueryStatement(database, 23);
        new QueryStatement(database, 10);
        this.deleteAllStatement = new QueryStatement(database, 11);
        this.resetStatement = new QueryStatement(database, 20);
    }

    @Override
    public final TimedEventSource fetch(int keyCode, String defaultValue) {
        RoomDatabase __db = this.database;
        __db.beginTransaction();
        try {
            // The cast throws ClassCastException if the parent returns a type other than
            // CacheEntry, and the transaction is then ended without being marked successful.
            TimedEventSource entry = (CacheEntry) super.fetch(keyCode, defaultValue);
            __db.setTransactionSuccessful();
            return entry;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final List fetchAll(int KEYCODE_TV, String defaultValue) {
        return w.a;
    }

    @Override
    public final void deleteAll() {
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        QueryStatement _stmt = this.deleteAllStatement;
        // The pooled statement is taken before the transaction and handed back in finally, after
        // endTransaction, so it returns to the pool even when the delete throws.
        SupportSQLiteStatement stmt = _stmt.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            _stmt.release(stmt);
        }
    }

    @Override
    public final int deleteById(long adIndex) {
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        QueryStatement _stmt = this.deleteByIdStatement;
        SupportSQLiteStatement stmt = _stmt.acquire();
        // Bind indexes start at 1. Returns the number of rows removed, 0 when no id matches.
        stmt.bindLong(1, adIndex);
        __db.beginTransaction();
        try {
            int affected = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return affected;
        } finally {
            __db.endTransaction();
            _stmt.release(stmt);
        }
    }

    @Override
    public final List getLatest(int limit) {
        // Newest first by add_event_reminder. A negative limit means no limit in SQLite; with
        // limit 3 and values 5, 9, 7, 2 the rows come back as 9, 7, 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_name ORDER BY add_event_reminder DESC LIMIT ?", 1);
        query.bindLong(1, limit);
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Columns are looked up by name, so a renamed column throws here rather than reading
            // the wrong field.
            int index = CursorUtil.getColumnIndexOrThrow(cursor, "action_alarm_notification_dismiss");
            int index_record_date = CursorUtil.getColumnIndexOrThrow(cursor, "record_date");
            int index_device_type = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int index_disable_ads = CursorUtil.getColumnIndexOrThrow(cursor, "disable_ads");
            int index_add_event_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_event_reminder");
            int index_add_program_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_program_reminder");
            ArrayList<TimedEventSource> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns map NULL to null; long columns read NULL as 0.
                long _tmp = cursor.getLong(index);
                String _tmp_record_date = (cursor.isNull(index_record_date) ? null : cursor.getString(index_record_date));
                String _tmp_device_type = (cursor.isNull(index_device_type) ? null : cursor.getString(index_device_type));
                String _tmp_disable_ads = (cursor.isNull(index_disable_ads) ? null : cursor.getString(index_disable_ads));
                long _tmp_add_event_reminder = cursor.getLong(index_add_event_reminder);
                String _tmp_add_program_reminder = (cursor.isNull(index_add_program_reminder) ? null : cursor.getString(index_add_program_reminder));
                list.add(new CacheEntry(_tmp, _tmp_record_date, _tmp_device_type, _tmp_disable_ads, _tmp_add_event_reminder, _tmp_add_program_reminder));
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool, on every exit path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final TimedEventSource getById(long adIndex) {
        // IN with one placeholder acts as equality. Returns only the first matching row, or null
        // when none exists.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_name WHERE action_alarm_notification_dismiss IN (?)", 1);
        query.bindLong(1, adIndex);
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int index = CursorUtil.getColumnIndexOrThrow(cursor, "action_alarm_notification_dismiss");
            int index_record_date = CursorUtil.getColumnIndexOrThrow(cursor, "record_date");
            int index_device_type = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int index_disable_ads = CursorUtil.getColumnIndexOrThrow(cursor, "disable_ads");
            int index_add_event_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_event_reminder");
            int index_add_program_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_program_reminder");
            CacheEntry rslt = null;
            if (cursor.moveToFirst()) {
                long _tmp = cursor.getLong(index);
                String _tmp_record_date = (cursor.isNull(index_record_date) ? null : cursor.getString(index_record_date));
                String _tmp_device_type = (cursor.isNull(index_device_type) ? null : cursor.getString(index_device_type));
                String _tmp_disable_ads = (cursor.isNull(index_disable_ads) ? null : cursor.getString(index_disable_ads));
                long _tmp_add_event_reminder = cursor.getLong(index_add_event_reminder);
                String _tmp_add_program_reminder = (cursor.isNull(index_add_program_reminder) ? null : cursor.getString(index_add_program_reminder));
                rslt = new CacheEntry(_tmp, _tmp_record_date, _tmp_device_type, _tmp_disable_ads, _tmp_add_event_reminder, _tmp_add_program_reminder);
            }
            return rslt;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List insertAll(List timedEvents) {
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items are inserted in one transaction, so if one insert throws, none of the list
            // is committed.
            List ids = this.insertAdapter.insertAndReturnIdsList(timedEvents);
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final int deleteBefore(long adIndex) {
        return 0;
    }

    @Override
    public final long insert(TimedEventSource timedEventSource) {
        // A TimedEventSource that is not a CacheEntry fails the cast here, before any transaction
        // is opened.
        CacheEntry e = (CacheEntry) timedEventSource;
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(e);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final TimedEventSource getClosest(long startTime) {
        // Picks the row whose add_event_reminder is nearest startTime, before or after: for 100
        // and 250 with startTime 180 the distances are 80 and 70, so 250 wins. The order among
        // equal distances is not fixed. An empty table yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_name ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1", 1);
        query.bindLong(1, startTime);
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int index = CursorUtil.getColumnIndexOrThrow(cursor, "action_alarm_notification_dismiss");
            int index_record_date = CursorUtil.getColumnIndexOrThrow(cursor, "record_date");
            int index_device_type = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int index_disable_ads = CursorUtil.getColumnIndexOrThrow(cursor, "disable_ads");
            int index_add_event_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_event_reminder");
            int index_add_program_reminder = CursorUtil.getColumnIndexOrThrow(cursor, "add_program_reminder");
            CacheEntry rslt = null;
            if (cursor.moveToFirst()) {
                long _tmp = cursor.getLong(index);
                String _tmp_record_date = (cursor.isNull(index_record_date) ? null : cursor.getString(index_record_date));
                String _tmp_device_type = (cursor.isNull(index_device_type) ? null : cursor.getString(index_device_type));
                String _tmp_disable_ads = (cursor.isNull(index_disable_ads) ? null : cursor.getString(index_disable_ads));
                long _tmp_add_event_reminder = cursor.getLong(index_add_event_reminder);
                String _tmp_add_program_reminder = (cursor.isNull(index_add_program_reminder) ? null : cursor.getString(index_add_program_reminder));
                rslt = new CacheEntry(_tmp, _tmp_record_date, _tmp_device_type, _tmp_disable_ads, _tmp_add_event_reminder, _tmp_add_program_reminder);
            }
            return rslt;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List getEarliest(int i) {
        return w.a;
    }

    @Override
    public final List saveAll(ArrayList timedEventSources) {
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List ids = this.bulkInsertAdapter.insertAndReturnIdsList(timedEventSources);
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final TimedEventSource findByIdAndKey(long KEYCODE_TV, String defaultLanguage) {
        return null;
    }

    @Override
    public final int deleteByIds(ArrayList adIds) {
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per id: three ids give IN (?,?,?). An empty list gives IN (), which
        // SQLite accepts and which matches no row.
        _stringBuilder.append("DELETE FROM file_name WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(_stringBuilder, adIds.size());
        _stringBuilder.append(")");
        // Compiled on each call rather than pooled, because the placeholder count depends on the
        // list size. A very long list can exceed SQLite's bound-parameter limit and fail here.
        SupportSQLiteStatement stmt = __db.compileStatement(_stringBuilder.toString());
        int index = 1;
        Iterator iterator = adIds.iterator();
        while (iterator.hasNext()) {
            Long item = (Long) iterator.next();
            // A null id is bound as NULL, which IN never matches, so it removes nothing.
            if (item == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindLong(index, item);
            }
            index++;
        }
        __db.beginTransaction();
        try {
            int affected = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return affected;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final long save(TimedEventSource timedEventSource) {
        CacheEntry cacheEntry = (CacheEntry) timedEventSource;
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Goes through bulkInsertAdapter like saveAll, not through insertAdapter like insert.
            long id = this.bulkInsertAdapter.insertAndReturnId(cacheEntry);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final int updateAll(ArrayList timedEvents) {
        return 0;
    }

    @Override
    public final int update(TimedEvent entry) {
        // Cast through Object because the declared types are not related at compile time; any
        // entry that is not a CacheEntry fails at run time.
        CacheEntry e = (CacheEntry) (Object) entry;
        RoomDatabase __db = this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int countAffectedRows = this.updateAdapter.handle(e);
            __db.setTransactionSuccessful();
            return countAffectedRows;
        } finally {
            __db.endTransaction();
        }
    }
}
