/*
 * Writes PushTokenRecord objects into the eight columns of the suppress table through Room's
 * insertion adapter. The variant fixed at construction chooses between an ignore-on-conflict and a
 * replace-on-conflict INSERT. bind fills the placeholders in the same order in either case. Room
 * builds the query through createQuery and then calls bind for each record.
 */
package com.garlano.mytunerlib.dao.suppress;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.sync.PushTokenRecord;
import com.google.android.material.shape.e;

public final class SuppressInsertAdapter extends EntityInsertionAdapter<PushTokenRecord> {
    public final SuppressDatabaseTables tables;
    /**
     * A value of 0 gives INSERT OR IGNORE, which leaves an existing clashing row in place. Any
     * other value gives INSERT OR REPLACE, which swaps the clashing row for the new one.
     */
    public final int variant;

    public SuppressInsertAdapter(SuppressDatabaseTables suppressDatabaseTables, TunesDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
        this.tables = suppressDatabaseTables;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // nullif turns an id of 0 into NULL, so a record with id 0 stores NULL in
                // action_alarm_notification_dismiss, while id 12 stores 12.
                return "INSERT OR IGNORE INTO `suppress` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`breach_report`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `suppress` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`breach_report`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, PushTokenRecord pushTokenRecord) {
        int variant = this.variant;
        PushTokenRecord record = pushTokenRecord;
        switch (variant) {
            case 0: {
                // Positions follow the column list: id, name, timestamp, origin, duration, token,
                // enabled and priority fill columns one to eight. The suppress cleanup query in
                // the delete statements filters on hardware_model and add_event_reminder, which
                // receive enabled and duration here.
                supportSQLiteStatement.bindLong(1, record.id);
                if (record.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, record.name);
                }
                supportSQLiteStatement.bindLong(3, record.timestamp);
                // The type converter is read; its conversion is inlined below.
                e converter = this.tables.listEventStateConverter;
                // origin and priority are read through their value fields without a null check, so
                // both must be set or bind throws NullPointerException.
                supportSQLiteStatement.bindLong(4, record.origin.value);
                supportSQLiteStatement.bindLong(5, record.duration);
                if (record.token == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, record.token);
                }
                supportSQLiteStatement.bindLong(7, record.enabled ? 1 : 0);
                supportSQLiteStatement.bindLong(8, record.priority.value);
                return;
            }
            default: {
                supportSQLiteStatement.bindLong(1, record.id);
                if (record.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, record.name);
                }
                supportSQLiteStatement.bindLong(3, record.timestamp);
                // The type converter is read; its conversion is inlined below.
                e converter = this.tables.listEventStateConverter;
                supportSQLiteStatement.bindLong(4, record.origin.value);
                supportSQLiteStatement.bindLong(5, record.duration);
                if (record.token == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, record.token);
                }
                supportSQLiteStatement.bindLong(7, record.enabled ? 1 : 0);
                supportSQLiteStatement.bindLong(8, record.priority.value);
                return;
            }
        }
    }
}
