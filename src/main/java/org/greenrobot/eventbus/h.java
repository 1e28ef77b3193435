package org.greenrobot.eventbus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/** The app's small static helpers: work handed to the main thread and the package's info. */
public final class h {

    /** Runs the block on the main thread, after what the main thread is doing now. */
    public static void u(Function0<?> block) {
        new Handler(Looper.getMainLooper()).post(block::invoke);
    }

    public static PackageInfo e(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
