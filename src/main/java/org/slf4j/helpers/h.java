package org.slf4j.helpers;

/**
 * The app's globals, set once by the application at its start: c_3 is the app's codename (the
 * manifest's app_def_codename meta-data).
 */
public final class h {

    public static String c_3;
}
