/*
 * Analytics item holding only a list position and compared and hashed by it alone; because the
 * class is final, a PodcastItem with the same position is never equal to it.
 */
package com.garlano.ituner.analytics2;

public final class RadioItem implements AnalyticsItem {
    public final int position;

    public RadioItem(int i) {
        this.position = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioItem)) {
            return false;
        }
        return this.position == ((RadioItem) obj).position;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public String toString() {
        return android.support.v4.media.m.j(")", this.position, new StringBuilder("RadioItem(position="));
    }
}
