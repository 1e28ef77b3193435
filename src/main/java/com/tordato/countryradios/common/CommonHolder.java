package com.tordato.countryradios.common;

import kotlin.l;

public final class CommonHolder {
    public static final kotlin.l lazyValue;

    static {
        // Runs once when the class loads, so every user shares the same lazyValue.
        androidx.navigation.internal.b initializer = new androidx.navigation.internal.b(11);
        lazyValue = new l(initializer);
    }

    public CommonHolder() {
        super();
    }
}
