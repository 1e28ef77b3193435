/*
 * Builds a PlayerHolder from an androidx.core.util.c sized by maxPoolSize, the caller's factory
 * and the shared static a, along with false and 17.
 */
package com.bumptech.glide.util.pool;

import com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder;

public abstract class e {
    public static final com.google.firebase.perf.logging.b a = new com.google.firebase.perf.logging.b();

    public static PlayerHolder a(int maxPoolSize, b factory) {
        androidx.core.util.c pool = new androidx.core.util.c(maxPoolSize);
        com.google.firebase.perf.logging.b resetter = e.a;
        return new PlayerHolder(pool, factory, resetter, false, 17);
    }
}
