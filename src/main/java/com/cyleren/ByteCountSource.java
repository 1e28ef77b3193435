/*
 * Tells where throughput byte counts come from; isThresholdReached branches on its ordinal.
 */
package com.cyleren;

public enum ByteCountSource {
    SENT_TO_BUFFER_OR_REC_FROM_BUFFER(0),
    OS_TRAFFIC(1);

    public final int value;

    ByteCountSource(int i) {
        this.value = i;
    }
}
