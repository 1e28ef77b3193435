package com.tordato.countryradios.fragments

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.garlano.ituner.utils.AlarmScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmScheduleTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun alarmWithoutWeekdaysGivesItsNoticeNineMinutesBeforeWhenTheHourBeforeIsPast() {
        val alarm = Calendar.getInstance()
        alarm.add(Calendar.MINUTE, 30)
        FragmentUtils.scheduleAlarm(context, mutableSetOf(), alarm[Calendar.HOUR_OF_DAY], alarm[Calendar.MINUTE], true)

        val times = alarms.scheduledAlarms.map { it.triggerAtTime }.sorted()
        alarm[Calendar.SECOND] = 0
        alarm[Calendar.MILLISECOND] = 0
        assertEquals(listOf(alarm.timeInMillis - 9 * 60_000, alarm.timeInMillis), times)
    }

    @Test
    fun weekdayAlarmThatStartsIsSetAgainAWeekOn() {
        val alarm = Calendar.getInstance()
        alarm.add(Calendar.DAY_OF_YEAR, 2)
        val weekDay = alarm[Calendar.DAY_OF_WEEK]
        val start = shadowOf(FragmentUtils.createAlarmIntent(context, "AlarmScheduler.ACTION_ALARM_START", 4096 + weekDay, weekDay, alarm, false))

        AlarmScheduler().onReceive(context, start.savedIntent)

        val next = alarms.scheduledAlarms.maxOf { it.triggerAtTime }
        alarm.add(Calendar.DAY_OF_YEAR, 7)
        assertEquals(alarm.timeInMillis, next)
    }
}
