package com.garlano.mytuner.dataprovider.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * The newer screens' and services' name for {@link EventsHelper}: tells the app's own screens that
 * stored data changed, and registers a screen's receiver for those app-internal broadcasts (its
 * callers' two names for each stand side by side).
 */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    public static void sendBroadcast(Context context, String action) {
        EventsHelper.sendEvent(context, action);
    }

    public static void register(Context context, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String[] actions) {
        register(context, receiver, actions);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }
}
