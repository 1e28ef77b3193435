/*
 * Writes one finished session as two GDAOAppUsageEvent rows, a start row and an end row, both
 * tagged with stationId as their session number. The two SQLite exceptions are caught both while
 * getting the DAO and while inserting, so write never reports them to its caller.
 */
package com.garlano.ituner.usagetracker

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent
import com.facebook.appevents.codeless.i
import java.util.Date

class SessionRecordWriter(
    private val stationId: Int,
    private val startedAt: Long,
    private val leftAt: Long,
) {

    /** Persists the start and end records for a completed session into the local database. */
    suspend fun write() {
        // If getting the DAO throws either SQLite exception, write returns before inserting
        // anything; MainApplication.instance must be set, or !! throws.
        val db = try {
            val daoSession = MainApplication.instance!!.database
            daoSession.sessionDao
        } catch (e: SQLiteConstraintException) {
            return
        } catch (e: SQLiteDatabaseCorruptException) {
            return
        }

        try {
            db.insert(GDAOAppUsageEvent().apply {
                this.sessionNumber = "$stationId"
                // Date takes milliseconds, so startedAt and leftAt are treated as seconds; e.g. 90
                // becomes Date(90000).
                this.timestamp = i.j(Date(startedAt * 1000))
                this.isStart = true
            })
            // If this second insert throws, the start row stays stored without its end row.
            db.insert(GDAOAppUsageEvent().apply {
                this.sessionNumber = "$stationId"
                this.timestamp = i.j(Date(leftAt * 1000))
                this.isStart = false
            })
        } catch (e: SQLiteConstraintException) {
            // manageable error
        } catch (e: SQLiteDatabaseCorruptException) {
            // manageable error
        }
    }
}
