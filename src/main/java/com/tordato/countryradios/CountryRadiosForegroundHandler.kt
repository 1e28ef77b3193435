package com.tordato.countryradios

import android.app.Activity
import com.garlano.ituner.usagetracker.LastLeftAppSaver
import com.garlano.ituner.usagetracker.SessionStartSaver
import com.facebook.appevents.iap.s
import com.tordato.radios.mx.R
import com.tordato.countryradios.notifications.recentcontent.RecentContentAlarmReceiver
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The application's sessions for ForegroundTracker: a return to the foreground after more than two
 * hours away starts a session (SessionStartSaver), each leave records when the app was left
 * (LastLeftAppSaver) and sets the suggestions notification's alarm
 * (RecentContentAlarmReceiver.schedule). Times are in seconds, as the savers store them. b, the activity classes that don't count, is set by the application.
 */
class CountryRadiosForegroundHandler(val application: CountryRadiosApplication) : android.support.v4.media.d(0) {

    init {
        a = AtomicInteger(0)
    }

    override fun l(activity: Activity) {
        val startedAt = System.currentTimeMillis() / 1000
        GlobalScope.launch(Dispatchers.IO) {
            // As AppUsageTrackerSessionUtils.onSessionStarted: a new session only after more than
            // 7200 s (two hours) away. The saver zeroes the leave time, so a start with no leave
            // since the last session counts as a new one.
            if (startedAt - s.n(application, R.string.pref_key_other_last_left_app_at, 0L) > 7200) {
                SessionStartSaver(application.lottieNetworkClient, startedAt).save()
            }
        }
    }

    override fun k() {
        val leftAt = System.currentTimeMillis() / 1000
        GlobalScope.launch(Dispatchers.IO) {
            LastLeftAppSaver(application.lottieNetworkClient, leftAt).save()
        }
        RecentContentAlarmReceiver.schedule(application)
    }
}
