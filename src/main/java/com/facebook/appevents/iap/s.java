package com.facebook.appevents.iap;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.tordato.radios.mx.R;

import java.util.List;

/**
 * The app's preference helpers, keyed by the string resource that names the preference in the
 * default shared preferences, its main-process check, the keyboard's hiding and the main screen's
 * navigation controller.
 */
public final class s {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean h(Context context, int keyResId, boolean defaultValue) {
        return prefs(context).getBoolean(context.getString(keyResId), defaultValue);
    }

    public static long n(Context context, int keyResId, long defaultValue) {
        return prefs(context).getLong(context.getString(keyResId), defaultValue);
    }

    public static String r(Context context, int keyResId, String defaultValue) {
        return prefs(context).getString(context.getString(keyResId), defaultValue);
    }

    public static void C(Context context, int keyResId, boolean value) {
        prefs(context).edit().putBoolean(context.getString(keyResId), value).apply();
    }

    public static void E(Context context, int keyResId, long value) {
        prefs(context).edit().putLong(context.getString(keyResId), value).apply();
    }

    public static void F(Context context, int keyResId, String value) {
        prefs(context).edit().putString(context.getString(keyResId), value).apply();
    }

    public static void D(int keyResId, Context context, int value) {
        prefs(context).edit().putInt(context.getString(keyResId), value).apply();
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void t(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The navigation controller of the main screen's navigation host. */
    public static NavController g(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_container);
    }

    /** True in the process named after the package, false in the app's other processes. */
    public static boolean v(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }
}
