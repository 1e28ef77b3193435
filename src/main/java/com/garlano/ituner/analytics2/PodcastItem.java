/*
 * Analytics item that carries only a list position; equality, hash code and string form all derive
 * from that one int, so two instances with equal positions are interchangeable as map keys or set
 * members.
 */
package com.garlano.ituner.analytics2;

public final class PodcastItem implements AnalyticsItem {
    public final int position;

    public PodcastItem(int i) {
        this.position = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PodcastItem)) {
            return false;
        }
        return this.position == ((PodcastItem) obj).position;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public String toString() {
        return android.support.v4.media.m.j(")", this.position, new StringBuilder("PodcastItem(position="));
    }
}
