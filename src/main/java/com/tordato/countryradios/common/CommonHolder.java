/*
 * Holds one static Kotlin Lazy built at class load; its value is computed only on first access.
 */
package com.tordato.countryradios.common;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CommonHolder {
    public static final Lazy<Object> lazyValue;

    static {
        androidx.navigation.internal.b initializer = new androidx.navigation.internal.b(11);
        lazyValue = LazyKt.lazy(initializer);
    }

    public CommonHolder() {
        super();
    }
}
