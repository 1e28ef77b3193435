/*
 * Immutable pair of a capture timestamp and a result list, plus a static instance created once
 * when the class loads.
 */
package com.garlano.mytunerlib.ble.scan;

import java.util.List;

public final class ScanBatch {
    public static final com.google.android.material.shape.e SHARED = new com.google.android.material.shape.e(21);
    public final long timestamp;
    public final List results;

    public ScanBatch(long timestamp, List results) {
        this.timestamp = timestamp;
        this.results = results;
    }
}
