/*
 * Stores option values in an ordered map keyed by Option and writes every entry into a
 * MessageDigest through that option's updater. Reads fall back to the option's default, and
 * equality and hashing defer to the map.
 */
package com.bumptech.glide.load;

import androidx.collection.l;

import java.security.MessageDigest;

public final class Options implements d {
    public final com.bumptech.glide.util.c values = new com.bumptech.glide.util.c(0);

    @Override
    public final void b(MessageDigest messageDigest) {
        int i = 0;

        while(true) {
            l map = this.values;
            if (i >= map.c) {
                return;
            }

            Option option = (Option)map.f(i);
            Object value = this.values.j(i);
            e updater = option.b;
            // Key bytes are built once per Option and kept on it, so later digests reuse them.
            if (option.d == null) {
                option.d = option.key.getBytes(d.a);
            }

            updater.h(option.d, value, messageDigest);
            ++i;
        }
    }

    public final Object c(Option option) {
        l map = this.values;
        // containsKey decides, not a null test, so a value explicitly set to null comes back as
        // null rather than as the default.
        return map.containsKey(option) ? map.get(option) : option.a;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options)o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + (this.values) + "}";
    }
}
