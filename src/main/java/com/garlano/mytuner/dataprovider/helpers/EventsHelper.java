package com.garlano.mytuner.dataprovider.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Tells the app's own screens that stored data changed, by a broadcast kept inside the app.
 */
public final class EventsHelper {

    private EventsHelper() {
    }

    public static void sendEvent(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    /** Lets [receiver] hear the app's own events of the given actions until it is unregistered. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, String[] actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action, String... more) {
        String[] actions = new String[more.length + 1];
        actions[0] = action;
        System.arraycopy(more, 0, actions, 1, more.length);
        registerReceiver(context, receiver, actions);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
