package com.facebook.appevents.codeless;

import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;

import java.util.Date;

/**
 * The app's own date helpers under this name (no Facebook code): j(date) is the date as the app's
 * servers take it, n() is now.
 */
public final class i {

    private i() {
    }

    public static String j(Date date) {
        return DateTimeHelpers.formatDateToServer(date);
    }

    public static Date n() {
        return DateTimeHelpers.getCurrentDate();
    }
}
