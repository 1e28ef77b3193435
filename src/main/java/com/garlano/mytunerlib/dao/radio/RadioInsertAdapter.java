/*
 * Binds EventRecord objects into the nine columns of the radio table for Room batch inserts. The
 * variant passed in at construction picks the conflict rule of the SQL text. bind writes the same
 * nine values in every case, so its two branches differ only in which query they run under. Room
 * calls createQuery to build the statement, then calls bind once per record, matching placeholders
 * by position.
 */
package com.garlano.mytunerlib.dao.radio;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.sync.RadioContainer;

public final class RadioInsertAdapter extends EntityInsertionAdapter<RadioContainer.EventRecord> {
    /**
     * Selects the conflict policy. A value of 0 yields INSERT OR IGNORE, so a row that clashes
     * with an existing key or unique constraint is skipped. Any other value, including negatives,
     * yields INSERT OR REPLACE, which deletes the clashing row and writes the new one.
     */
    public final int variant;
    public final RadioHolder tables;

    public RadioInsertAdapter(RadioHolder radioHolder, TunesDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
        this.tables = radioHolder;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // The first placeholder is wrapped in nullif, so a record id of 0 is written as
                // NULL rather than 0: id 0 stores NULL and id 7 stores 7.
                return "INSERT OR IGNORE INTO `radio` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`sleep`,`preferences`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `radio` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`sleep`,`preferences`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RadioContainer.EventRecord eventRecord) {
        int variant = this.variant;
        RadioContainer.EventRecord record = eventRecord;
        switch (variant) {
            case 0: {
                // Placeholder order must match the column list of createQuery: id, name,
                // timestamp, subtitle, title, duration, url, active flag and state fill columns
                // one to nine in that order. Moving one call shifts data into the wrong column.
                supportSQLiteStatement.bindLong(1, record.id);
                if (record.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, record.name);
                }
                supportSQLiteStatement.bindLong(3, record.timestamp);
                if (record.subtitle == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, record.subtitle);
                }
                if (record.title == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, record.title);
                }
                supportSQLiteStatement.bindLong(6, record.duration);
                if (record.url == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, record.url);
                }
                // The boolean is stored as an integer, so true becomes 1 and false becomes 0 in
                // hardware_model.
                supportSQLiteStatement.bindLong(8, record.active ? 1 : 0);
                // The type converter is read; its conversion is inlined below.
                io.valnetra.c converter = this.tables.stateConverter;
                // record.state must be non-null, because its value field is read directly. A null
                // state throws NullPointerException before the row is written.
                supportSQLiteStatement.bindLong(9, record.state.value);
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
                if (record.subtitle == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, record.subtitle);
                }
                if (record.title == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, record.title);
                }
                supportSQLiteStatement.bindLong(6, record.duration);
                if (record.url == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, record.url);
                }
                supportSQLiteStatement.bindLong(8, record.active ? 1 : 0);
                // The type converter is read; its conversion is inlined below.
                io.valnetra.c converter = this.tables.stateConverter;
                supportSQLiteStatement.bindLong(9, record.state.value);
                return;
            }
        }
    }
}
