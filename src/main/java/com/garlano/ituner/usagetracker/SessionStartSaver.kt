/*
 * When a new session starts, updates the session count and resets the per-session preference
 * values. Then, if more than one session had been counted, it stores the previous session's start
 * and end as two GDAOAppUsageEvent rows. The previous session's values are taken before the
 * preference edit. Database failures are caught inside a nested coroutineScope, after the edit has
 * already been applied.
 */
package com.garlano.ituner.usagetracker

import androidx.preference.PreferenceManager
import com.airbnb.lottie.network.d
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent
import com.tordato.radios.mx.R
import com.facebook.appevents.codeless.i
import com.facebook.appevents.iap.s
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException
import kotlinx.coroutines.coroutineScope
import java.util.Date

class SessionStartSaver(
    private val session: d,
    private val startedAt: Long,
) {

    /** Saves session start metadata and, when more than one session was counted before, persists the previous session to the database. */
    suspend fun save() {
        // Kept in a local so the previous session keeps this number; e.g. if session.l() gives 3,
        // the rows below use "3" while the edit below stores 4 as the sessions count.
        val sessionsCountBeforeNewSession: Int = session.l()
        val context = session.b_4 as MainApplication
        // These use the two keys that the edit below overwrites with startedAt and 0, so they must
        // run before it.
        val lastStartedSessionAt: Long = s.n(context, R.string.pref_key_other_started_last_session_at, 0L)
        val lastLeftAppAt: Long = s.n(context, R.string.pref_key_other_last_left_app_at, 0L)
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so no write error surfaces here.
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putInt(context.getString(R.string.pref_key_other_sessions_count), session.l() + 1)
            putLong(context.getString(R.string.pref_key_other_started_last_session_at), startedAt)
            // Zeroes the last-left-app time until LastLeftAppSaver stores a new one; played time,
            // successful plays and the error flag are also reset for the new session.
            putLong(context.getString(R.string.pref_key_other_last_left_app_at), 0)
            putLong(context.getString(R.string.pref_key_other_session_played_time), 0)
            putInt(context.getString(R.string.pref_key_other_rater_successfull_plays), 0)
            putBoolean(context.getString(R.string.pref_key_other_rater_errors), false)
            apply()
        }

        // With 0 or 1 sessions counted before, only the preference edit happens.
        if (sessionsCountBeforeNewSession > 1) {
            // The nested scope lets return@coroutineScope skip only the database writes, since the
            // preference edit has already been applied.
            coroutineScope {
                val db = try {
                    val daoSession = MainApplication.instance!!.database
                    daoSession.sessionDao
                } catch (e: SQLiteConstraintException) {
                    return@coroutineScope
                    // manageable error
                } catch (e: SQLiteDatabaseCorruptException) {
                    // manageable error
                    return@coroutineScope
                }

                try {
                    db.insert(GDAOAppUsageEvent().apply {
                        this.sessionNumber = "$sessionsCountBeforeNewSession"
                        this.timestamp = i.j(Date(lastStartedSessionAt * 1000))
                        this.isStart = true
                    })
                    db.insert(GDAOAppUsageEvent().apply {
                        this.sessionNumber = "$sessionsCountBeforeNewSession"
                        // A lastLeftAppAt of 0 gives an end row built from Date(0).
                        this.timestamp = i.j(Date(lastLeftAppAt * 1000))
                        this.isStart = false
                    })
                } catch (e: SQLiteConstraintException) {
                    // manageable error
                } catch (e: SQLiteDatabaseCorruptException) {
                    // manageable error
                }
            }
        }
    }
}
