// Stand-in for the GeoTruth location SDK, which can't be had: it only records whether the app
// asked for it to run (see b and a_2 here).
package de.geo.truth.external;

public final class GeoTruth {
    static volatile boolean enabled;
}
