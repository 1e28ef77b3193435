package com.garlano.mytuner.dataprovider.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own screens that stored data changed, by a broadcast kept inside the app.
 */
public final class EventsHelper {

    private EventsHelper() {
    }

    public static void sendEvent(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
