package com.tordato.external.signal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent switches of a data-signals SDK that can't be had here: it keeps them in
 * its own preferences file and sends nothing. Having no server, it never knows the remote switch.
 */
public final class ConsentSignals {
    private ConsentSignals() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent_signals", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    /** The SDK server's switch: null while unknown. */
    public static Boolean remoteEnabled() {
        return null;
    }

    public static void stop(Context context) {
        setEnabled(context, false);
    }

    public static void setPersonalizedAdsConsent(Context context, boolean consent) {
        prefs(context).edit().putBoolean("personalized_ads", consent).apply();
    }

    /** The consent it was given: null while it was given none. */
    public static Boolean getStoredConsent(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences.contains("personalized_ads") ? preferences.getBoolean("personalized_ads", false) : null;
    }

    /** The consent it reads from the app's stored personalized-ads choice (given while unset). */
    public static boolean computeConsent(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("pref_other_consent_personalized_ads", true);
    }
}
