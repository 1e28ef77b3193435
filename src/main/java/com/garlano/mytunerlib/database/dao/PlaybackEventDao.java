/*
 * Reads and writes rows of the app_playback_events table through a Room database and turns each
 * row into a CacheRecord. Each write method checks it is not inside a suspending transaction,
 * begins a transaction, runs one prepared statement or adapter call, marks the transaction
 * successful and ends it in a finally block, so an exception rolls the change back. Each read
 * method acquires a pooled RoomSQLiteQuery, binds one value, maps the cursor columns by name into
 * CacheRecord objects, then closes the cursor and releases the query. Several overrides return a
 * fixed value without touching the database.
 */
package com.garlano.mytunerlib.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.cache.model.row.CacheRecord;
import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.database.update.PlaybackEventUpdateAdapter;
import com.garlano.mytunerlib.events.TimedEvent;
import com.garlano.mytunerlib.database2.DeleteQueryStatement;
import com.garlano.mytunerlib.database2.PlaybackEventInsertAdapter;
import com.garlano.player.playlist.parser.ParserHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Room access object for playback events; every override delegates to the shared database field,
 * so all calls on one instance use the same connection pool and transaction rules.
 */
public final class PlaybackEventDao extends ParserHolder {
    /**
     * Database that every query, statement and transaction in this class runs against.
     */
    public final TunesDatabase_Impl database;
    /**
     * Insert adapter used by insertEventList and insertEventAlt; it differs from
     * eventInsertAdapter only by the int passed to its constructor.
     */
    public final PlaybackEventInsertAdapter eventListInsertAdapter;
    /**
     * Update adapter used by updateEvent to write a CacheRecord back to its row.
     */
    public final PlaybackEventUpdateAdapter eventUpdateAdapter;
    public final DeleteQueryStatement staleEventsStatement;
    public final DeleteQueryStatement eventsByTimeStatement;
    public final DeleteQueryStatement latestEventStatement;
    public final DeleteQueryStatement clearEventsStatement;
    /**
     * Prepared delete used by deleteEvent; its single placeholder is bound to the row id.
     */
    public final DeleteQueryStatement deleteEventStatement;
    /**
     * Insert adapter used by insertEvent and insertEvents.
     */
    public final PlaybackEventInsertAdapter eventInsertAdapter;

    @Override
    public final List loadEvents(final int i, final String str) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final TimedEventSource fetchEvent(final int inputTimeMinutes, final String currentId) {
        // Runs the superclass fetchEvent inside a transaction, so any reads it makes see one
        // consistent state of the database.
        this.database.beginTransaction();
        try {
            // The cast means a superclass result that is not a CacheRecord throws
            // ClassCastException; the finally block then ends the transaction without marking it
            // successful.
            final CacheRecord next = (CacheRecord) super.fetchEvent(inputTimeMinutes, currentId);
            this.database.setTransactionSuccessful();
            return next;
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds every statement and adapter once up front; each int passed in is handed straight to
     * the adapter or statement class, which decides what it selects.
     */
    public PlaybackEventDao(final TunesDatabase_Impl database) {
        this.database = database;
        this.eventInsertAdapter = new PlaybackEventInsertAdapter((RoomDatabase) database, 8);
        this.eventListInsertAdapter = new PlaybackEventInsertAdapter((RoomDatabase) database, 9);
        new PlaybackEventUpdateAdapter((RoomDatabase)database, 11);
        this.eventUpdateAdapter = new PlaybackEventUpdateAdapter((RoomDatabase)database, 12);
        new DeleteQueryStatement((RoomDatabase)database, 15);
        new DeleteQueryStatement((RoomDatabase)database, 16);
        this.deleteEventStatement = new DeleteQueryStatement((RoomDatabase)database, 17);
        new DeleteQueryStatement((RoomDatabase)database, 18);
        this.clearEventsStatement = new DeleteQueryStatement((RoomDatabase)database, 19);
        this.staleEventsStatement = new DeleteQueryStatement((RoomDatabase)database, 12);
        this.eventsByTimeStatement = new DeleteQueryStatement((RoomDatabase)database, 13);
        this.latestEventStatement = new DeleteQueryStatement((RoomDatabase)database, 14);
    }

    @Override
    public final void clearEvents() {
        final TunesDatabase_Impl database = this.database;
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block, so
        // it goes back to the shared DeleteQueryStatement for reuse even when the update throws.
        SupportSQLiteStatement acquire = this.clearEventsStatement.acquire();
        database.beginTransaction();
        try {
            // The SQL run here is whatever DeleteQueryStatement compiled for its constructor
            // argument; the row count it returns is discarded.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.clearEventsStatement.release(acquire);
        }
    }

    @Override
    public final int deleteEvent(long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = deleteEventStatement.acquire();

        // Placeholders are 1-based, so the id fills the only parameter of the prepared delete.
        acquire.bindLong(1, id);
        database.beginTransaction();
        try {
            // Number of rows the delete affected, 0 when no row has this id.
            int result = acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteEventStatement.release(acquire);
        }
    }

    @Override
    public final List getRecentEvents(final int limit) {
        // Newest first by add_event_reminder; in SQLite a negative bound limit removes the upper
        // bound, so a limit of -1 returns every row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_playback_events ORDER BY add_event_reminder DESC LIMIT ?", 1);
        acquire.bindLong(1, (long)limit);
        this.database.assertNotSuspendingTransaction();
        // The false flag reads the cursor directly rather than copying it into memory first; the
        // null means no cancellation signal.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column positions are looked up by name once before the loop, so the mapping does not
            // depend on column order; a missing column throws IllegalArgumentException before any
            // row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "backups");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "device");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "history");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "alarm");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "preference_changed");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "play_from_search");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "push_token");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "image");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "display");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "format");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "info");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            // Sized from the cursor row count so the list does not grow while rows are added.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only backups and add_program_reminder are checked with isNull and may become
                // null; every other column is read straight into a primitive, in the order the
                // CacheRecord constructor takes them.
                list.add(new CacheRecord(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getDouble(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getDouble(columnIndexOrThrow11), query.getDouble(columnIndexOrThrow12), query.getFloat(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15)));
            }
            return list;
        }
        finally {
            // Cursor first, then the query, so the pooled RoomSQLiteQuery is returned only after
            // nothing reads from it.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final TimedEventSource findEventById(final long n) {
        // An IN list with one bound value matches exactly that id, so at most the first matching
        // row is turned into a record.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_playback_events WHERE action_alarm_notification_dismiss IN (?)", 1);
        acquire.bindLong(1, n);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "backups");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "device");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "history");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "alarm");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "preference_changed");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "play_from_search");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "push_token");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "image");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "display");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "format");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "info");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            CacheRecord cacheRecord;
            // moveToFirst is false on an empty cursor, which makes the method return null when the
            // id is not found.
            if (query.moveToFirst()) {
                cacheRecord = new CacheRecord(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getDouble(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getDouble(columnIndexOrThrow11), query.getDouble(columnIndexOrThrow12), query.getFloat(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
            }
            else {
                cacheRecord = null;
            }
            return cacheRecord;
        }
        finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final int updateEvent(TimedEvent item) {
        // Callers must pass a CacheRecord; any other TimedEvent fails this cast before a
        // transaction is opened.
        final CacheRecord cacheRecord = (CacheRecord)(Object)item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is the count the update adapter's handle method returns for this one
            // record.
            final int handle = this.eventUpdateAdapter.handle(cacheRecord) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertEvents(final List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts the whole list in one transaction, so either all rows are written or, on an
            // exception, none are; the returned list holds the ids the adapter reports.
            final List insertAndReturnIdsList = this.eventInsertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int purgeEvents(long currentTime) {
        // Returns 0 without running any statement, whatever currentTime is.
        return 0;
    }

    @Override
    public final long insertEvent(TimedEventSource record) {
        CacheRecord source = (CacheRecord)record;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id the insert adapter reports for the new record.
            long result = eventInsertAdapter.insertAndReturnId(source);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final TimedEventSource getClosestEvent(final long n) {
        // Picks the row whose add_event_reminder is nearest to n on either side: with rows at 100
        // and 130 and n = 120 the distances are 20 and 10, so the row at 130 is returned. The SQL
        // does not order rows at the same distance among themselves.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_playback_events ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1", 1);
        acquire.bindLong(1, n);
        final TunesDatabase_Impl database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query((RoomDatabase)database, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "backups");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "device");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "history");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "alarm");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "preference_changed");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "play_from_search");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "push_token");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "image");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "display");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "format");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "info");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            CacheRecord cacheRecord;
            // An empty table leaves the cursor with no first row, and the method returns null.
            if (query.moveToFirst()) {
                cacheRecord = new CacheRecord(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getDouble(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getDouble(columnIndexOrThrow11), query.getDouble(columnIndexOrThrow12), query.getFloat(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
            }
            else {
                cacheRecord = null;
            }
            return cacheRecord;
        }
        finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final List listEventsByType(final int n) {
        // Returns the shared immutable empty list for any type value.
        return EmptyList.INSTANCE;
    }

    @Override
    public final List insertEventList(final ArrayList list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same all-or-nothing transaction as insertEvents, but through the adapter built with
            // the other constructor argument.
            final List insertAndReturnIdsList = this.eventListInsertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final TimedEventSource findEventByName(final long n, final String s) {
        // Returns null for any arguments, so callers see the same result as a missing row.
        return null;
    }

    @Override
    public final int deleteEventsByIds(ArrayList ids) {
        database.assertNotSuspendingTransaction();
        // The statement is built per call because the number of placeholders follows the list
        // size: three ids give IN (?,?,?).
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM app_playback_events WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement compileStatement = database.compileStatement(stringBuilder.toString());
        Iterator iterator = ids.iterator();
        int index = 1;
        // Binding walks the list in order with a 1-based index, so the nth id fills the nth
        // placeholder.
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            // A null element is bound as SQL NULL; NULL never compares equal in an IN list, so it
            // deletes nothing.
            if (id == null) compileStatement.bindNull(index);
            else compileStatement.bindLong(index, id);
            index++;
        }
        database.beginTransaction();
        try {
            // Returns how many rows were removed, which is less than the list size when ids are
            // duplicated or absent.
            int result = compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long insertEventAlt(TimedEventSource record) {
        // Same cast rule as insertEvent: anything other than a CacheRecord throws before the
        // transaction starts.
        CacheRecord source = (CacheRecord)record;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Unlike insertEvent, this goes through eventListInsertAdapter, so the two methods
            // differ only in the adapter's constructor argument.
            long result = eventListInsertAdapter.insertAndReturnId(source);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int removeEvents(final ArrayList list) {
        // Returns 0 without running any statement, whatever list is passed.
        return 0;
    }
}
