/*
 * Immutable value holder for rater settings: whether the rater is on, a zapping count and a
 * minimum number of sessions. Equality and hashing are based on all three fields, and toString
 * prints them in that order.
 */
package com.tordato.countryradios.screens.rater.remote;

import android.support.v4.media.m;

import androidx.media3.exoplayer.h;

public final class AppRaterParams {
    /**
     * DEFAULT and DISABLED differ only in enabled. Both use zappingCount 2 and minimumSessions 5,
     * because the constructor takes enabled, zappingCount, minimumSessions in that order.
     */
    public static final AppRaterParams DEFAULT = new AppRaterParams(true, 2, 5);
    public static final AppRaterParams DISABLED = new AppRaterParams(false, 2, 5);
    public final boolean enabled;
    public final int minimumSessions;
    public final int zappingCount;

    /**
     * The parameter order differs from the field declaration order, so callers must pass
     * zappingCount before minimumSessions.
     */
    public AppRaterParams(boolean enabled, int zappingCount, int minimumSessions) {
        this.enabled = enabled;
        this.zappingCount = zappingCount;
        this.minimumSessions = minimumSessions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRaterParams)) {
            return false;
        }
        AppRaterParams other = (AppRaterParams) obj;
        if (this.enabled != other.enabled) {
            return false;
        }
        if (this.zappingCount != other.zappingCount) {
            return false;
        }
        return this.minimumSessions == other.minimumSessions;
    }

    @Override
    public final int hashCode() {
        // Built only from the same three fields that equals compares, so equal instances always
        // hash alike.
        return Integer.hashCode(this.minimumSessions) + h.a(this.zappingCount, Boolean.hashCode(this.enabled) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppRaterParams(enabled=");
        sb.append(this.enabled);
        sb.append(", zappingCount=");
        sb.append(this.zappingCount);
        sb.append(", minimumSessions=");
        return m.j(")", this.minimumSessions, sb);
    }
}
