/*
 * Shares a static volatile Context, visible across threads once written, and a static l created
 * from LazyValueSupplier.encryptedConfig.
 */
package com.garlano.mytunerlib.core.storage.settings;

import android.content.Context;

import kotlin.l;

public abstract class AppContextHolder {

    public static volatile Context appContext;
    public static final l lazyDefault;

    static {
        lazyDefault = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.encryptedConfig);
    }
}
