/*
 * Test kinds; declaration order gives UPLOAD 0, DOWNLOAD 1 and LATENCY 2, which BandwidthTest's
 * ordinal checks depend on.
 */
package com.cyleren;

public enum TestType {
    UPLOAD,
    DOWNLOAD,
    LATENCY
}
