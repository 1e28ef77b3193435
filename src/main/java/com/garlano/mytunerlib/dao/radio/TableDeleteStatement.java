/*
 * Supplies the SQL text for a set of reusable DELETE statements, one per variant number chosen at
 * construction. Room's SharedSQLiteStatement calls createQuery when it first builds the statement,
 * and callers bind any ? parameter before executing it. Variants 0 to 28 map to fixed queries, and
 * every other value falls through to clearing shortformvideometric.
 */
package com.garlano.mytunerlib.dao.radio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TableDeleteStatement extends SharedSQLiteStatement {
    public final int variant;

    public TableDeleteStatement(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // Removes radio rows whose add_event_reminder is below the bound value. The radio
                // insert adapter writes a record's duration into that column.
                return "DELETE FROM radio WHERE add_event_reminder < ?";
            case 1:
                // With a single placeholder, IN (?) matches only rows equal to the one bound
                // value.
                return "DELETE FROM radio WHERE add_event_reminder IN (?)";
            case 2:
                return "DELETE FROM radio";
            case 3:
                // hardware_model = 1 selects rows whose flag was stored as true, since the insert
                // adapters write booleans into that column as 1 or 0.
                return "DELETE FROM exceptions WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 4:
                return "DELETE FROM exceptions WHERE action_alarm_notification_dismiss = ?";
            case 5:
                return "DELETE FROM exceptions WHERE add_program_reminder = ?";
            case 6:
                return "DELETE FROM exceptions WHERE add_event_reminder < ?";
            case 7:
                return "DELETE FROM exceptions WHERE add_event_reminder IN (?)";
            case 8:
                return "DELETE FROM exceptions";
            case 9:
                return "DELETE FROM suppress WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 10:
                return "DELETE FROM cellinfometric";
            case 11:
                return "DELETE FROM connectionmetric";
            case 12:
                return "DELETE FROM connectiontimeactive";
            case 13:
                return "DELETE FROM connectiontimepassive";
            case 14:
                return "DELETE FROM coveragemetric";
            case 15:
                return "DELETE FROM datausagemetric";
            case 16:
                return "DELETE FROM deviceinfometric";
            case 17:
                return "DELETE FROM filetransferserver";
            case 18:
                return "DELETE FROM filetransfermetric";
            case 19:
                // Keeps the newest rows: the subquery picks the ? ids with the latest timestamps
                // and every other row is deleted. For example, binding 10 against a table of 15
                // rows removes the 5 oldest.
                return "DELETE FROM gamelatency WHERE id NOT IN (SELECT id FROM gamelatency ORDER BY timestamp DESC LIMIT ?)";
            case 20:
                return "DELETE FROM game";
            case 21:
                return "DELETE FROM gameinfometric";
            case 22:
                return "DELETE FROM gameinfometric WHERE gameName = ? AND serverUrl = ? AND isUnderAdditionalLoad = ?";
            case 23:
                return "DELETE FROM pageloadscore";
            case 24:
                return "DELETE from pageloadscore WHERE timestamp < ?";
            case 25:
                return "DELETE FROM pageloadmetric";
            case 26:
                return "DELETE FROM pingdetailsreport";
            case 27:
                return "DELETE FROM preferences";
            case 28:
                return "DELETE FROM settings";
            default:
                return "DELETE FROM shortformvideometric";
        }
    }
}
