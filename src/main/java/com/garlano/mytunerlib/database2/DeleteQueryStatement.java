/*
 * Supplies Room with one of thirty fixed DELETE statements, picked by an integer id given at
 * construction, so one SharedSQLiteStatement subclass can serve several tables. Room calls
 * createQuery when it first compiles the statement. It then reuses the compiled form between
 * acquire and release, so each caller binds every ? placeholder after acquire and before
 * executing.
 */
package com.garlano.mytunerlib.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's SharedSQLiteStatement hands out a cached compiled statement through acquire and release.
 * An instance should be kept and shared, not rebuilt for each call.
 */
public final class DeleteQueryStatement extends SharedSQLiteStatement {
    // Selects which delete query this statement runs
    public final int queryId;

    public DeleteQueryStatement(RoomDatabase roomDatabase, int queryId) {
        super(roomDatabase);
        this.queryId = queryId;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Ids 0 to 28 map to explicit queries. Any other value, negatives included, falls through
        // to the default branch and targets the settings table.
        switch (this.queryId) {
            case 0:
                return "DELETE FROM start";
            case 1:
                return "DELETE FROM countries WHERE action_alarm_notification_dismiss = ?";
            case 2:
                return "DELETE FROM countries WHERE add_program_reminder = ?";
            case 3:
                return "DELETE FROM countries WHERE add_event_reminder < ?";
            case 4:
                // There is a single placeholder, so this IN matches exactly one bound value, the
                // same as an equality test.
                return "DELETE FROM countries WHERE add_event_reminder IN (?)";
            case 5:
                return "DELETE FROM countries";
            case 6:
                // Narrower than case 9 on the same table: a row must also have hardware_model
                // equal to 1 before its add_event_reminder is compared.
                return "DELETE FROM store WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 7:
                return "DELETE FROM store WHERE action_alarm_notification_dismiss = ?";
            case 8:
                return "DELETE FROM store WHERE add_program_reminder = ?";
            case 9:
                return "DELETE FROM store WHERE add_event_reminder < ?";
            case 10:
                return "DELETE FROM file_name WHERE add_event_reminder IN (?)";
            case 11:
                return "DELETE FROM file_name";
            case 12:
                // Keeps only the newest rows by alarm. With ? bound to 100, the subquery lists the
                // ids of the 100 rows with the largest alarm, and every other row is deleted.
                // Binding 0 makes the subquery empty, so the table is cleared.
                return "DELETE FROM app_playback_events WHERE action_alarm_notification_dismiss NOT IN (SELECT action_alarm_notification_dismiss FROM app_playback_events ORDER BY alarm DESC LIMIT ?)";
            case 13:
                return "DELETE FROM app_playback_events WHERE alarm < ?";
            case 14:
                // Takes two bindings, a cutoff and a threshold. With alarm cutoff 5 and threshold
                // 4, a row with alarm 3 and column values 1, 0 and 2 sums to 3. That is below 4,
                // so the row is deleted.
                return "DELETE FROM app_playback_events WHERE alarm < ? AND (preference_changed + play_from_search + push_token) < ?";
            case 15:
                return "DELETE FROM app_playback_events WHERE action_alarm_notification_dismiss = ?";
            case 16:
                return "DELETE FROM app_playback_events WHERE add_program_reminder = ?";
            case 17:
                return "DELETE FROM app_playback_events WHERE add_event_reminder < ?";
            case 18:
                return "DELETE FROM app_playback_events WHERE add_event_reminder IN (?)";
            case 19:
                return "DELETE FROM app_playback_events";
            case 20:
                // Same keep-newest pattern as case 12, but ranked by add_event_reminder on
                // file_name.
                return "DELETE FROM file_name WHERE action_alarm_notification_dismiss NOT IN (SELECT action_alarm_notification_dismiss FROM file_name ORDER BY add_event_reminder DESC LIMIT ?)";
            case 21:
                return "DELETE FROM file_name WHERE action_alarm_notification_dismiss = ?";
            case 22:
                return "DELETE FROM file_name WHERE add_program_reminder = ?";
            case 23:
                return "DELETE FROM file_name WHERE add_event_reminder < ?";
            case 24:
                return "DELETE FROM navigation WHERE action_alarm_notification_dismiss = ?";
            case 25:
                return "DELETE FROM navigation WHERE add_program_reminder = ?";
            case 26:
                return "DELETE FROM navigation WHERE add_event_reminder < ?";
            case 27:
                return "DELETE FROM navigation WHERE add_event_reminder IN (?)";
            case 28:
                return "DELETE FROM navigation";
            default:
                return "DELETE FROM settings WHERE action_alarm_notification_dismiss = ?";
        }
    }
}
