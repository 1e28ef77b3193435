package com.garlano.mytuner.dataprovider.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the app's servers take them: "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public final class DateTimeHelpers {

    private DateTimeHelpers() {
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** A null date gives "", which the callers read as no date. */
    public static String formatDateToServer(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
