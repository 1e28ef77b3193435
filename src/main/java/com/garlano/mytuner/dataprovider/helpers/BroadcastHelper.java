package com.garlano.mytuner.dataprovider.helpers;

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
}
