/*
 * Function0 that, when invoked, logs the alarm time to analytics as an enabled or disabled event.
 * The event's parameter is the ten-minute window that contains the time, and the call returns Unit
 * whether or not anything was logged.
 */
package com.garlano.ituner.utils;

import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.preference.TimePreference;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jsoup.helper.b;

public final class AlarmTimeEventTracker implements Function0 {
    public final AnalyticsLogger analytics;
    public final boolean enabled;
    public final String time;

    public AlarmTimeEventTracker(String timeStr, AnalyticsLogger analytics, boolean enabled) {
        this.time = timeStr;
        this.analytics = analytics;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        boolean isEnabled;

        int h = TimePreference.parseHour(this.time);
        int m = TimePreference.parseMinute(this.time);
        int totalMin = m + h * 60;
        AnalyticsLogger analytics = this.analytics;
        // A day has 1440 minutes, so a parsed time such as 24:00 (total 1440), or any negative
        // total, falls outside the range and nothing is logged.
        boolean inRange = totalMin >= 0 && totalMin < 1440;
        if (inRange) {
            if (this.enabled) isEnabled = true; else isEnabled = false;
            String str = isEnabled ? "ALARM_TIME_ENABLED" : "ALARM_TIME_DISABLED";

            int i = totalMin / 60;
            // Minutes are rounded down to a multiple of ten and the window ends nine minutes
            // later: 23:05 gives totalMin 1385, hour 23, start 0 and end 9, so the value is
            // 23:00-23:09.
            int i2 = ((totalMin % 60) / 10) * 10;
            int i3 = i2 + 9;

            Locale locale = Locale.ROOT;
            String str2 = "%02d:%02d"; // hour and 10-minute bucket, e.g. 07:30-07:39

            String paramValue = String.format(locale, str2, Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2)) + "-" + String.format(locale, str2, Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i3)}, 2));
            b.b(str, paramValue, analytics.providers);
        }
        return Unit.INSTANCE;
    }
}
