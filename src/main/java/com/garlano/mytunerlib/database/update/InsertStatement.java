/*
 * Writes HomeScreenRecord objects into home_screen through Room. Kind 0 produces INSERT OR IGNORE,
 * which leaves a conflicting row as it is; every other kind produces INSERT OR REPLACE, which
 * overwrites it. bind fills the same eight positions in both cases, in the order of the column
 * list in createQuery.
 */
package com.garlano.mytunerlib.database.update;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.catalog.model.sort.HomeScreenRecord;

public final class InsertStatement extends EntityInsertionAdapter {
    public final int kind;
    public final CircuitUpdateHolder entityAdapter;

    public InsertStatement(CircuitUpdateHolder holder, TunesDatabase_Impl appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
        this.entityAdapter = holder;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int kind = this.kind;
        HomeScreenRecord circuit = (HomeScreenRecord) obj;
        switch (kind) {
            case 0: {
                // Position 1 feeds nullif(?, 0): an id of 0 is written as NULL, while an id of 42
                // is written as 42.
                statement.bindLong(1, circuit.id);
                statement.bindLong(2, circuit.primaryId);
                String valueC = circuit.label;
                // A null label or text is bound as SQL NULL, so bindString is never given null.
                if (valueC == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, valueC);
                }
                statement.bindLong(4, circuit.genreId);
                statement.bindLong(5, circuit.eventReminder);
                // text goes to add_program_reminder, the column that DeleteStatement kind 2
                // matches on.
                String valueF = circuit.text;
                if (valueF == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, valueF);
                }
                // enabled becomes hardware_model 1 or 0, so DeleteStatement kind 0 removes only
                // rows written with enabled true.
                statement.bindLong(7, circuit.enabled ? 1 : 0);
                io.valnetra.c httpAdapter = this.entityAdapter.httpAdapter;
                // A null imageRef throws NullPointerException here, after seven positions are
                // already bound.
                statement.bindLong(8, circuit.imageRef.id);
                return;
            }
            // Binds exactly as kind 0 does; only the conflict clause in the SQL differs.
            default: {
                statement.bindLong(1, circuit.id);
                statement.bindLong(2, circuit.primaryId);
                String valueC = circuit.label;
                if (valueC == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, valueC);
                }
                statement.bindLong(4, circuit.genreId);
                statement.bindLong(5, circuit.eventReminder);
                String valueF = circuit.text;
                if (valueF == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, valueF);
                }
                statement.bindLong(7, circuit.enabled ? 1 : 0);
                io.valnetra.c httpAdapter = this.entityAdapter.httpAdapter;
                statement.bindLong(8, circuit.imageRef.id);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `home_screen` (`action_alarm_notification_dismiss`,`sans_serif_medium`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `home_screen` (`action_alarm_notification_dismiss`,`sans_serif_medium`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
    }
}
