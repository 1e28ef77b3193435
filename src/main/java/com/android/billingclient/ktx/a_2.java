package com.android.billingclient.ktx;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function1;

/**
 * Static helpers. Only the app's two are kept: j, the auto-start broadcast, and k, a started
 * background thread; the library helpers that nothing called are cut.
 */
public abstract class a_2 {
    public a_2() {
    }

    public static PendingIntent j(Context context, int requestCode) {
        Intent intent = new Intent("auto_start");
        // The receiver is named, as its package stays out of the build.
        ComponentName cn = new ComponentName(context.getApplicationContext(), "com.garlano.mytunerlib.broadcastreceiver.InterestReceiver");
        int flags;
        // The two flag values differ by one bit, which is added only on API 31 and up, where a
        // PendingIntent must declare its mutability.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 167772160;
        } else {
            flags = 134217728;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent.setComponent(cn), flags);
        return pendingIntent;
    }

    public static final HandlerThread k(Function1<? super Throwable, Boolean> exceptionHandler) {
        // The handler is installed before start, so it covers the whole run. The caller owns the
        // thread and must quit it. An exception the filter does not suppress goes on to the
        // default handler.
        HandlerThread thread = new HandlerThread(String.valueOf(System.nanoTime()));
        thread.setUncaughtExceptionHandler((failed, exception) -> {
            Thread.UncaughtExceptionHandler fallback = Thread.getDefaultUncaughtExceptionHandler();
            if (!exceptionHandler.invoke(exception) && fallback != null) {
                fallback.uncaughtException(failed, exception);
            }
        });
        thread.start();
        return thread;
    }
}
