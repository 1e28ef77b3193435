package com.tordato.countryradios

import android.app.Activity
import com.garlano.ituner.usagetracker.LastLeftAppSaver
import com.garlano.ituner.usagetracker.SessionStartSaver
import com.tordato.countryradios.notifications.recentcontent.RecentContentAlarmReceiver
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The application's sessions for ForegroundTracker: each return to the foreground starts a session
 * (SessionStartSaver), each leave records when the app was left (LastLeftAppSaver) and sets the
 * suggestions notification's alarm (RecentContentAlarmReceiver.schedule). Times are in seconds,
 * as the savers store them. b, the activity classes that don't count, is set by the application.
 */
class CountryRadiosForegroundHandler(val application: CountryRadiosApplication) : android.support.v4.media.d(0) {

    init {
        a = AtomicInteger(0)
    }

    override fun l(activity: Activity) {
        val startedAt = System.currentTimeMillis() / 1000
        GlobalScope.launch(Dispatchers.IO) {
            SessionStartSaver(application.lottieNetworkClient, startedAt).save()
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
