package com.garlano.ituner.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garlano.ituner.media.service2.AlarmService
import com.tordato.countryradios.fragments.FragmentUtils
import java.util.Calendar

/**
 * Receives the alarms that FragmentUtils.scheduleAlarm sets: an alarm that starts rings (AlarmService),
 * and a weekday's alarm is set again for the same time a week on.
 */
class AlarmScheduler : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val weekDay = intent.getIntExtra("AlarmScheduler.EXTRA_WEEK_DAY", -1)
        val calendar = intent.getSerializableExtra("AlarmScheduler.EXTRA_CALENDAR") as Calendar?
        if (intent.action == "AlarmScheduler.ACTION_ALARM_START") {
            context.startService(Intent(context, AlarmService::class.java))
        }
        if (intent.action == "AlarmScheduler.ACTION_ALARM_START" && weekDay in 1..7 && calendar != null) {
            FragmentUtils.scheduleAlarm(context, weekDay, calendar, true, false)
        }
    }
}
