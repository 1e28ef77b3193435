/*
 * Keeps a single static l, built once at class initialization from LazyValueSupplier.carMode.
 */
package com.garlano.mytunerlib.core;

import kotlin.l;

public abstract class SharedLazyHolder {

    public static final l lazyInstance;

    static {
        lazyInstance = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.carMode);
    }
}
