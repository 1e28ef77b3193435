/*
 * Supplies one of many fixed DELETE statements to Room, chosen by the kind given at construction,
 * so each instance always prepares the same SQL. Kinds 0 to 28 cover the home_screen, circuit,
 * sequence, store, file and start tables. The caller binds parameters in placeholder order.
 */
package com.garlano.mytunerlib.database.update;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteStatement(RoomDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Most table blocks run from conditional deletes to an unconditional delete of the whole
        // table; for example, 5 clears home_screen and 10 clears circuit. Kinds 0, 11 and 19 add
        // hardware_model = 1 to a below-threshold delete.
        switch (kind) {
            case 0:
                return "DELETE FROM home_screen WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 1:
                return "DELETE FROM home_screen WHERE action_alarm_notification_dismiss = ?";
            case 2:
                return "DELETE FROM home_screen WHERE add_program_reminder = ?";
            case 3:
                return "DELETE FROM home_screen WHERE add_event_reminder < ?";
            case 4:
                // IN (?) has one placeholder, so it matches a single bound value, not a list.
                return "DELETE FROM home_screen WHERE add_event_reminder IN (?)";
            case 5:
                return "DELETE FROM home_screen";
            case 6:
                return "DELETE FROM circuit WHERE action_alarm_notification_dismiss = ?";
            case 7:
                return "DELETE FROM circuit WHERE add_program_reminder = ?";
            case 8:
                return "DELETE FROM circuit WHERE add_event_reminder < ?";
            case 9:
                return "DELETE FROM circuit WHERE add_event_reminder IN (?)";
            case 10:
                return "DELETE FROM circuit";
            case 11:
                return "DELETE FROM sequence WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 12:
                return "DELETE FROM sequence WHERE action_alarm_notification_dismiss = ?";
            case 13:
                return "DELETE FROM sequence WHERE add_program_reminder = ?";
            case 14:
                return "DELETE FROM sequence WHERE add_event_reminder < ?";
            case 15:
                return "DELETE FROM sequence WHERE add_event_reminder IN (?)";
            case 16:
                return "DELETE FROM sequence";
            case 17:
                return "DELETE FROM store WHERE add_event_reminder IN (?)";
            case 18:
                return "DELETE FROM store";
            case 19:
                return "DELETE FROM file WHERE hardware_model = 1 AND add_favorite < ?";
            case 20:
                // There are seven placeholders: 1 to 3 rank l1.dismiss as 1, 2 or 3 (any other
                // value ranks 4), 4 to 6 rank l2.dismiss the same way, and 7 is a dismiss value
                // that is never deleted. Ranks compare consistently only when 4 to 6 repeat 1 to
                // 3. Rows with no same-alarm row of lower rank are kept. For example, if one alarm
                // has rows ranked 1 and 3, the rank-3 row joins to the rank-1 row and is deleted
                // if its hardware_model is 0 and its dismiss differs from parameter 7. Ties at the
                // lowest rank all survive, and rows with a NULL alarm never join, so they are
                // kept.
                return "\n            DELETE FROM file WHERE action_alarm_notification_dismiss NOT IN (\n                SELECT l1.action_alarm_notification_dismiss\n                FROM file l1\n                LEFT JOIN file l2\n                ON l1.alarm = l2.alarm AND (\n                    CASE l1.dismiss\n                        WHEN ? THEN 1\n                        WHEN ? THEN 2\n                        WHEN ? THEN 3\n                        ELSE 4\n                    END >\n                    CASE l2.dismiss\n                        WHEN ? THEN 1\n                        WHEN ? THEN 2\n                        WHEN ? THEN 3\n                        ELSE 4\n                    END\n                )\n                WHERE l2.alarm IS NULL\n            )\n            AND hardware_model = 0\n            AND dismiss != ?\n        ";
            case 21:
                return "DELETE FROM file WHERE action_alarm_notification_dismiss = ?";
            case 22:
                return "DELETE FROM file WHERE add_program_reminder = ?";
            case 23:
                return "DELETE FROM file WHERE add_favorite < ?";
            case 24:
                return "DELETE FROM file WHERE add_favorite IN (?)";
            case 25:
                return "DELETE FROM file";
            case 26:
                return "DELETE FROM start WHERE action_alarm_notification_dismiss = ?";
            case 27:
                return "DELETE FROM start WHERE add_program_reminder = ?";
            case 28:
                return "DELETE FROM start WHERE add_event_reminder < ?";
            // Any kind outside 0 to 28, including negatives, lands here and deletes from start by
            // one value.
            default:
                return "DELETE FROM start WHERE add_event_reminder IN (?)";
        }
    }
}
