/*
 * Reads, writes and deletes TimedEvent rows in the start table of a TunesDatabase_Impl. Read
 * queries are built per call with RoomSQLiteQuery, and each result row is mapped column by column
 * into a TimedEvent. Writes go through insert, update and delete helpers created once in the
 * constructor, all bound to the same database. Every write runs between beginTransaction and
 * endTransaction, with setTransactionSuccessful only after the work returns, so an exception rolls
 * the change back. The page and lookup methods wrap the single-query readers getLimited and
 * findClosest in a transaction of their own.
 */
package com.garlano.mytunerlib.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.database.update.DeleteStatement;
import com.garlano.mytunerlib.database.update.PlaybackEventUpdateAdapter;
import com.garlano.mytunerlib.events.TimedEvent;
import com.garlano.player.playlist.parser.ParserHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StartDao extends ParserHolder {
    /**
     * Shared by every helper below; all transactions and queries in this class go through it.
     */
    public final TunesDatabase_Impl database;
    /**
     * Used by insert and insertAllIds. The constructor configures it with id 2, while
     * insertionIdsAdapter gets id 3.
     */
    public final PlaybackEventInsertAdapter insertionAdapter;
    /**
     * Used by insertEntry and insertAllIdsOf instead of insertionAdapter.
     */
    public final PlaybackEventInsertAdapter insertionIdsAdapter;
    public final PlaybackEventUpdateAdapter updateAdapter;
    /**
     * Used by deleteById, which binds its one parameter to the id being removed.
     */
    public final DeleteStatement batchDelete;
    /**
     * Query id 0, which is "DELETE FROM start", so executing it clears the whole table.
     */
    public final DeleteQueryStatement __preparedStmtOfDeleteAll;

    public StartDao(TunesDatabase_Impl tunesDatabase_Impl) {
        this.database = tunesDatabase_Impl;
        this.insertionAdapter = new PlaybackEventInsertAdapter(tunesDatabase_Impl, 2);
        this.insertionIdsAdapter = new PlaybackEventInsertAdapter(tunesDatabase_Impl, 3);
        new PlaybackEventUpdateAdapter(tunesDatabase_Impl, 5);
        this.updateAdapter = new PlaybackEventUpdateAdapter(tunesDatabase_Impl, 6);
        new DeleteStatement(tunesDatabase_Impl, 26);
        new DeleteStatement(tunesDatabase_Impl, 27);
        this.batchDelete = new DeleteStatement(tunesDatabase_Impl, 28);
        new DeleteStatement(tunesDatabase_Impl, 29);
        this.__preparedStmtOfDeleteAll = new DeleteQueryStatement(tunesDatabase_Impl, 0);
    }

    // Only the first row is loaded; the arguments are not used
    @Override
    public final List getStartPage(int i, String str) {
        this.database.beginTransaction();
        try {
            // A limit of 1 yields a list with at most one row, and an empty list when the table
            // has no rows.
            List startPage = getLimited(1);
            this.database.setTransactionSuccessful();
            return startPage;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final TimedEventSource findEvent(int i, String str) {
        this.database.beginTransaction();
        try {
            // The cast assumes the inherited lookup returns a TimedEvent; any other type throws
            // ClassCastException, which rolls the transaction back.
            TimedEvent timedEvent = (TimedEvent) super.findEvent(i, str);
            this.database.setTransactionSuccessful();
            return timedEvent;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final TimedEvent findClosest(long value) {
        // Picks the row whose add_event_reminder is nearest the given value, before or after it.
        // For value 100, rows at 90 and 115 have distances 10 and 15, so the row at 90 is
        // returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM start ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1", 1);
        acquire.bindLong(1, value);
        TunesDatabase_Impl tunesDatabase_Impl = this.database;
        // Room guard that rejects this blocking query while a suspending transaction is active on
        // the database.
        tunesDatabase_Impl.assertNotSuspendingTransaction();
        TimedEvent timedEvent = null;
        Cursor query = DBUtil.query(tunesDatabase_Impl, acquire, false, null);
        try {
            // Indexes are looked up by column name, so the table's column order does not matter. A
            // missing column throws instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "blurred");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "episode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            // With no rows, the method returns null rather than throwing.
            if (query.moveToFirst()) {
                long rowId = query.getLong(columnIndexOrThrow);
                long refId = query.getLong(columnIndexOrThrow2);
                long time = query.getLong(columnIndexOrThrow3);
                // episode is stored as an integer: 0 maps to false and any other value to true.
                boolean flag = query.getInt(columnIndexOrThrow4) != 0;
                // A NULL in add_program_reminder stays null instead of becoming an empty string.
                String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                timedEvent = new TimedEvent(rowId, refId, time, flag, string);
            }
        } finally {
            // The cursor is closed before the query goes back to Room's shared pool in release,
            // and both happen in finally so a mapping error does not leak them.
            query.close();
            acquire.release();
        }
        return timedEvent;
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        DeleteQueryStatement deleteQueryStatement = this.__preparedStmtOfDeleteAll;
        // Acquired before the transaction starts and released in finally after it ends, so the
        // cached statement returns to the pool even when the delete fails.
        SupportSQLiteStatement acquire = deleteQueryStatement.acquire();
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded; callers learn nothing about how many rows were
            // cleared.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteQueryStatement.release(acquire);
        }
    }

    @Override
    public final int deleteById(long id) {
        this.database.assertNotSuspendingTransaction();
        DeleteStatement deleteStatement = this.batchDelete;
        SupportSQLiteStatement acquire = deleteStatement.acquire();
        acquire.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // Returns the number of rows deleted, 0 when no row matched.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            deleteStatement.release(acquire);
        }
    }

    @Override
    public final List getLimited(int limit) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM start LIMIT ?", 1);
        // A limit of 0 gives an empty list. SQLite treats a negative LIMIT as no limit, so every
        // row is returned.
        acquire.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "blurred");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "episode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            // Sized from the cursor's row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long rowId = query.getLong(columnIndexOrThrow);
                long refId = query.getLong(columnIndexOrThrow2);
                long time = query.getLong(columnIndexOrThrow3);
                boolean flag = true;
                if (query.getInt(columnIndexOrThrow4) == 0) {
                    flag = false;
                }
                arrayList.add(new TimedEvent(rowId, refId, time, flag, query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final TimedEventSource findById(long id) {
        // One placeholder, so this finds at most one row by id. It returns null when the id is
        // absent.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM start WHERE action_alarm_notification_dismiss IN (?)", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        TimedEvent timedEvent = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "blurred");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "episode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
            if (query.moveToFirst()) {
                long rowId = query.getLong(columnIndexOrThrow);
                long refId = query.getLong(columnIndexOrThrow2);
                long time = query.getLong(columnIndexOrThrow3);
                boolean flag = query.getInt(columnIndexOrThrow4) != 0;
                timedEvent = new TimedEvent(rowId, refId, time, flag, query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return timedEvent;
    }

    @Override
    public final int update(TimedEvent timedEvent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Passes on the adapter's result as this method's return value, and commits only after
            // handle returns normally.
            int handle = this.updateAdapter.handle(timedEvent);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertAllIds(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one generated row id per inserted event, in list order.
            List insertAndReturnIdsList = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteOld(long value) {
        return 0;
    }

    @Override
    public final long insert(TimedEventSource timedEventSource) {
        TimedEvent timedEvent = (TimedEvent) timedEventSource;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(timedEvent);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List getPage(int limit) {
        this.database.beginTransaction();
        try {
            // Unlike getStartPage, the caller's limit is passed through.
            List startPage = getLimited(limit);
            this.database.setTransactionSuccessful();
            return startPage;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertAllIdsOf(ArrayList arrayList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same flow as insertAllIds, but through the adapter configured with id 3.
            List insertAndReturnIdsList = this.insertionIdsAdapter.insertAndReturnIdsList(arrayList);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final TimedEventSource findByTime(long value, String str) {
        this.database.beginTransaction();
        try {
            // The string argument is ignored. The result is null when the table is empty.
            TimedEvent timedEvent = findClosest(value);
            this.database.setTransactionSuccessful();
            return timedEvent;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteIds(ArrayList arrayList) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM start WHERE action_alarm_notification_dismiss IN (");
        // One placeholder is written per list element, so three ids produce "IN (?,?,?)".
        StringUtil.appendPlaceholders(newStringBuilder, arrayList.size());
        newStringBuilder.append(")");
        // Compiled fresh on each call instead of cached, because the placeholder count changes
        // with the list size.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Long id = (Long) it.next();
            if (id == null) {
                // A NULL never compares equal inside IN, so a null element matches no row.
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, id.longValue());
            }
            // SQLite binding indexes start at 1 and advance in iteration order, keeping each id
            // aligned with its placeholder.
            i++;
        }
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertEntry(TimedEventSource timedEventSource) {
        TimedEvent timedEvent = (TimedEvent) timedEventSource;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same as insert, but through the adapter configured with id 3.
            long insertAndReturnId = this.insertionIdsAdapter.insertAndReturnId(timedEvent);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteAllOld(ArrayList arrayList) {
        return 0;
    }
}
