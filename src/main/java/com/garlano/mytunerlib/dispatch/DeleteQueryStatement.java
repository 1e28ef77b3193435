/*
 * Supplies the SQL for many single-table deletes through one SharedSQLiteStatement subclass,
 * covering the settings, dub, equalizer, traffic, suppress and radio tables. The index fixed at
 * construction picks the text, and Room calls createQuery when it compiles the shared statement.
 * So each instance always yields one query, and the caller binds its ? placeholder before
 * executing.
 */
package com.garlano.mytunerlib.dispatch;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQueryStatement extends SharedSQLiteStatement {
    /**
     * Selects the query; it is set once, so an instance never switches table or condition.
     */
    public final int index;

    public DeleteQueryStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Cases are grouped by table, but not strictly: index 12 targets traffic while its
        // neighbours target equalizer, so look up each number rather than inferring it from
        // position. Values 0 to 28 each map to exactly one statement.
        switch (this.index) {
            case 0:
                return "DELETE FROM settings WHERE add_program_reminder = ?";
            case 1:
                return "DELETE FROM settings WHERE add_event_reminder < ?";
            case 2:
                // IN with a single placeholder matches rows equal to the one bound value, not a
                // list.
                return "DELETE FROM settings WHERE add_event_reminder IN (?)";
            case 3:
                // No placeholder, so every row of the table is removed.
                return "DELETE FROM settings";
            case 4:
                // Deletes only rows with hardware_model = 1 whose add_event_reminder is below the
                // bound value.
                return "DELETE FROM dub WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 5:
                return "DELETE FROM dub WHERE action_alarm_notification_dismiss = ?";
            case 6:
                return "DELETE FROM dub WHERE add_program_reminder = ?";
            case 7:
                return "DELETE FROM dub WHERE add_event_reminder < ?";
            case 8:
                return "DELETE FROM dub WHERE add_event_reminder IN (?)";
            case 9:
                return "DELETE FROM dub";
            case 10:
                return "DELETE FROM equalizer WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 11:
                return "DELETE FROM equalizer WHERE action_alarm_notification_dismiss = ?";
            case 12:
                return "DELETE FROM traffic WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 13:
                return "DELETE FROM equalizer WHERE add_program_reminder = ?";
            case 14:
                return "DELETE FROM equalizer WHERE add_event_reminder < ?";
            case 15:
                return "DELETE FROM equalizer WHERE add_event_reminder IN (?)";
            case 16:
                return "DELETE FROM equalizer";
            case 17:
                return "DELETE FROM traffic WHERE action_alarm_notification_dismiss = ?";
            case 18:
                return "DELETE FROM traffic WHERE add_program_reminder = ?";
            case 19:
                return "DELETE FROM traffic WHERE add_event_reminder < ?";
            case 20:
                return "DELETE FROM traffic WHERE add_event_reminder IN (?)";
            case 21:
                return "DELETE FROM traffic";
            case 22:
                return "DELETE FROM suppress WHERE action_alarm_notification_dismiss = ?";
            case 23:
                return "DELETE FROM suppress WHERE add_program_reminder = ?";
            case 24:
                return "DELETE FROM suppress WHERE add_event_reminder < ?";
            case 25:
                return "DELETE FROM suppress WHERE add_event_reminder IN (?)";
            case 26:
                return "DELETE FROM suppress";
            case 27:
                return "DELETE FROM radio WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 28:
                return "DELETE FROM radio WHERE action_alarm_notification_dismiss = ?";
            // Any index outside 0 to 28, such as 29 or -1, lands here and deletes from radio by
            // add_program_reminder.
            default:
                return "DELETE FROM radio WHERE add_program_reminder = ?";
        }
    }
}
