/*
 * Runs a one-shot background sync as a foreground service. onCreate posts a low-importance ongoing
 * notification and enters the foreground, and the first onStartCommand launches runSyncAndStop on
 * an IO coroutine. That routine runs the radio update and the listening-statistics upload at the
 * same time, waits for both, then stops the service. onDestroy cancels the scope, so work still
 * running ends with the service, and the started flag stops repeated start commands from launching
 * a second sync.
 */
package com.garlano.ituner.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.os.ConfigurationCompat

import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.garlano.mytuner.dataprovider.db.objects.Setting
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.slf4j.helpers.h

import timber.log.Timber

class APISyncService : Service() {

    companion object {

        /**
         * Both tasks start before either is awaited, so they run side by side, and stopSelf is
         * reached only after both have finished.
         */
        private suspend fun runSyncAndStop(service: APISyncService, scope: CoroutineScope) {
            // Radios Update
            val t = scope.async {
                Timber.d("updating radios")
                fetchUpdates(service)
            }
            val m = scope.async {
                Timber.d("updating statistics")
                val flags = DEFAULT_FLAGS
                MyTunerApi.uploadListeningStats(
                        MainApplication.instance!!.database,
                        s
                                .r(MainApplication.instance!!.applicationContext, R.string.pref_key_other_device_token, ""),
                        MainApplication.instance!!.versionName,
                        h.c_3)
            }
            t.await()
            m.await()
            Timber.d("stopping service")
            service.stopSelf()
        }

        /**
         * Returns without any network call when the stored locale matches the current one and the
         * last request or last receipt is too recent. Every exception is caught and printed.
         */
        private suspend fun fetchUpdates(service: APISyncService) {
            try {
                // Times are in whole seconds, to match the 120-second check and the interval check
                // below.
                val now = System.currentTimeMillis() / 1000
                val database = MainApplication.instance!!.database
                val timestamp = Setting
                        .getLong(database, "setting_key.server_timestamp", 0L)
                val lastRequestTime = Setting.getLong(database, "setting_key.network_requests.last_requested", 0L)
                val lastReceivedTime = Setting.getLong(database, "setting_key.network_requests.last_received", 0L)
                // Defaults to 28800 seconds, so the log below reports 28800 / 3600 = 8 hours.
                val requestTimeInterval = Setting.getLong(database, "setting_key.network_requests.updated_data.time_interval", 28800L)
                val locale = ConfigurationCompat.getLocales(service.resources.configuration).get(0)!!.language
                val changedLocale = Setting.getString(database, "setting_key.current_locale")
                // With no stored locale this is false, so neither throttle applies and the update
                // goes ahead. The same happens after a language change.
                var alreadyRequestedForTheCurrentLocale = if (changedLocale == null) false else changedLocale == locale
                // Math.abs also treats a stored time in the future as recent. For example,
                // now=1000 and last=1100 give 100 < 120, so it returns.
                if (alreadyRequestedForTheCurrentLocale && Math.abs(now - lastRequestTime) < 120) {
                    Timber.d("Less then 2 minutes since last request!")
                    return
                }
                if (alreadyRequestedForTheCurrentLocale && Math.abs(now - lastReceivedTime) < requestTimeInterval) {
                    Timber.d("Less then %d hours since last request!", requestTimeInterval / 3600)
                    return
                }
                try {
                    // Waits 10 seconds before sending the request.
                    delay(10000)
                } catch (e: InterruptedException) {
                }
                try {
                    MyTunerApi.updateRadios2(database,
                            timestamp, h.c_3,
                            MainApplication.instance!!.versionName,
                            locale)
                    // Sent only when updateRadios2 returns without throwing.
                    BroadcastHelper.sendBroadcast(service.applicationContext, "com.garlano.mytuner.events.FINISH_UPDATE_DB")
                } catch (se: Exception) {
                    se.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmField
        val DEFAULT_FLAGS = 0
    }

    /**
     * Uses the Main dispatcher with a SupervisorJob, so a failing child does not cancel the scope.
     * The sync itself switches to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var started = false
    private lateinit var notification: Notification

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Create the notification channel
        val name = "Notifications"
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel("DEFAULT_NOTIFICATION_CHANNEL", name, importance)
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.createNotificationChannel(mChannel)

        val mBuilder = NotificationCompat.Builder(baseContext, "DEFAULT_NOTIFICATION_CHANNEL")
        // content title
        mBuilder.setContentTitle(getString(R.string.TRANS_UPDATING_CONTENT))
        // small icon
        mBuilder.setSmallIcon(R.drawable.ic_notification_default)
        mBuilder.setOngoing(true)
        notification = mBuilder.build()
        // Uses id 128, and onStartCommand repeats the call with the same id and notification.
        startForeground(128, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called on every start command, even when a sync is already running.
        startForeground(128, notification)
        if (!started) {
            started = true
            scope.launch(Dispatchers.IO) {
                runSyncAndStop(this@APISyncService, this)
            }
        }
        // Returns the base Service result rather than a chosen restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
