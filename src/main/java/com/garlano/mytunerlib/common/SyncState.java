/*
 * Bundles an item list, start and end times and an active flag into final fields, each set once by
 * the constructor.
 */
package com.garlano.mytunerlib.common;

import java.util.List;

public final class SyncState {
    public final boolean active;
    public final long endMillis;
    public final long startMillis;
    public final List items;

    public SyncState(List items, long startMillis, long endMillis, boolean active) {
        this.items = items;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.active = active;
    }
}
