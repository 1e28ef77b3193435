package com.garlano.coreprovider.ads.appopen;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** One app-open ad that AppOpenManager can show: show returns false when there is nothing to show. */
public abstract class AppOpenAdHolderBase {
    public abstract boolean show(Activity activity, Function0<Unit> onDismiss);
}
