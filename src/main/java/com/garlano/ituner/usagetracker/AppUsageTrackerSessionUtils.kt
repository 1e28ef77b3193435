package com.garlano.ituner.usagetracker

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException

import com.garlano.ituner.MyApplication
import com.garlano.ituner.utils.Utils
import com.garlano.mytuner.dataprovider.db.objects.AppUsageEvent

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object AppUsageTrackerSessionUtils {

    suspend fun saveLastSession(
        oldSession: Int,
        startedLastSessionAt: Long,
        lastLeftAppAt: Long,
    ): Unit = coroutineScope {
        // If the startup event throws, the end event is skipped. Constraint and corrupt-database
        // errors are swallowed so sessionStarted still runs.
        try {
            val daoSession = MyApplication.instance.daoSession
            AppUsageEvent.createSessionStartupEvent(
                daoSession,
                oldSession.toString() + "",
                Date(startedLastSessionAt * 1000),
            )
            AppUsageEvent.createSessionEndEvent(
                daoSession,
                oldSession.toString() + "",
                Date(lastLeftAppAt * 1000),
            )
        } catch (e: SQLiteConstraintException) {
            // Ignore exception
        } catch (e: SQLiteDatabaseCorruptException) {
            // Ignore exception
        }
    }

    /**
     * Call this callback method when you want to start a new session.
     *
     *
     * When this method is called, a new session will be initialized if the current session exceeds the time boundaries.
     */
    fun onSessionStarted(usageTrackerModule: AppUsageTrackerModule) {
        val lastLeftAppAt = usageTrackerModule.getLastExitedAppTimestamp()
        // Taken before launching, so the new session starts at call time rather than when the IO
        // task runs.
        val now = Utils.getCurrentTimeInSeconds()
        // 2 hours, in seconds
        if (now - lastLeftAppAt > 7200) {
            GlobalScope.launch(Dispatchers.IO) {
                // This is saved before sessionStarted bumps the count and overwrites both
                // timestamps. Reversing the order would record the new session's values.
                saveLastSession(
                    usageTrackerModule.getSessionsCount(),
                    usageTrackerModule.getSessionStartedTimestamp(),
                    usageTrackerModule.getLastExitedAppTimestamp(),
                )
                usageTrackerModule.sessionStarted(now)
            }
        }
    }

    /**
     * Call this callback method when you want to stop the current session.
     */
    fun onSessionStopped(usageTrackerModule: AppUsageTrackerModule) {
        val now = Utils.getCurrentTimeInSeconds()
        GlobalScope.launch(Dispatchers.IO) {
            usageTrackerModule.sessionStopped(now)
        }
    }
}
