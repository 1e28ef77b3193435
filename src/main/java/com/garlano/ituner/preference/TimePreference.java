package com.garlano.ituner.preference;

/** A time of day kept in the preferences as "HH:mm" (for example the alarm's "08:00"). */
public class TimePreference {
    public static int parseHour(String time) {
        return Integer.parseInt(time.split(":")[0]);
    }

    public static int parseMinute(String time) {
        return Integer.parseInt(time.split(":")[1]);
    }
}
