/*
 * Holds one static value, defaultDispatcher, built once when the class loads from
 * LazyValueSupplier.uptimeOffset.
 */
package com.garlano.mytunerlib.crash;

import com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier;

import kotlin.l;

public abstract class CrashDispatchers {
    public static final l defaultDispatcher;

    static {
        LazyValueSupplier uptimeOffset = LazyValueSupplier.uptimeOffset;

        defaultDispatcher = new l(uptimeOffset);
    }
}
