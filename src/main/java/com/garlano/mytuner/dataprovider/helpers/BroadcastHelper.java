package com.garlano.mytuner.dataprovider.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The newer screens' and services' name for {@link EventsHelper}: tells the app's own screens that
 * stored data changed.
 */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    public static void sendBroadcast(Context context, String action) {
        EventsHelper.sendEvent(context, action);
    }

    // The screens' names for the registration of their event receivers.
    public static void register(Context context, BroadcastReceiver receiver, String[] actions) {
        EventsHelper.registerReceiver(context, receiver, actions);
    }

    public static void register(Context context, BroadcastReceiver receiver, String action, String... more) {
        EventsHelper.registerReceiver(context, receiver, action, more);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String[] actions) {
        EventsHelper.registerReceiver(context, receiver, actions);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action, String... more) {
        EventsHelper.registerReceiver(context, receiver, action, more);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        EventsHelper.unregisterReceiver(context, receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        EventsHelper.unregisterReceiver(context, receiver);
    }
}
