/*
 * Immutable value holding a coordinate pair and a source code. Equality and hashing cover all
 * three fields, so two fixes match only when the coordinates and the source are the same.
 */
package com.garlano.ituner.location;

import androidx.constraintlayout.core.g;

public final class LocationFix {

    public final double latitude;

    public final double longitude;

    public final int source;

    public LocationFix(double latitude, double longitude, int source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationFix)) return false;

        LocationFix that = (LocationFix) o;

        // Double.compare is used instead of ==, so two NaN values count as equal, while 0.0 and
        // -0.0 count as different.
        if (Double.compare(this.latitude, that.latitude) != 0) return false;
        if (Double.compare(this.longitude, that.longitude) != 0) return false;

        return this.source == that.source;
    }

    @Override
    public int hashCode() {
        int result;
        // This is the usual 31-multiplier mix over latitude and longitude; the source adds its g.e
        // value last, with no multiplier after it.
        result = Double.hashCode(latitude) * 31;
        result = (result + Double.hashCode(longitude)) * 31;
        result = g.e(source) + result;

        return result;
    }

    @Override
    public String toString() {
        // The label reads "MytunerLocation". A source of 1 prints GPS, 2 prints NETWORK_IP, and
        // any other code prints the text null.
        return "MytunerLocation(" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", source=" + (source == 1 ? "GPS" : source == 2 ? "NETWORK_IP" : "null") +
                ")";
    }
}
