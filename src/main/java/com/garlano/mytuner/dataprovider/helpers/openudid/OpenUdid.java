package com.garlano.mytuner.dataprovider.helpers.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This installation's device id: made once, kept in the app's preferences, and handed out through
 * udidQueue.
 */
public final class OpenUdid {
    public final BlockingQueue<String> udidQueue = new LinkedBlockingQueue<>();

    public OpenUdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String udid = prefs.getString("openudid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", udid).apply();
        }
        udidQueue.add(udid);
    }
}
