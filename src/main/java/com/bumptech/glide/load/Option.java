/*
 * Describes one option whose identity is its key string alone, so equals and hashCode ignore the
 * default value and the updater. It holds a default in a, an updater in b, and a cache d for the
 * key bytes, which Options fills on the first digest.
 */
package com.bumptech.glide.load;

import android.support.v4.media.m;
import android.text.TextUtils;

public final class Option {
    public static final io.valnetra.c e = new io.valnetra.c();
    public volatile byte[] d;
    public final String key;
    public final Object a;
    public final e b;

    public Option(String key, Object defaultValue, e updater) {
        // Null and empty keys are rejected because identity rests on the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.a = defaultValue;
            this.b = updater;
        }
    }

    /**
     * The default value comes before the key here, the reverse of the constructor's order.
     */
    public static Option a(Object defaultValue, String key) {
        return new Option(key, defaultValue, e);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option)o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return m.q(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
