/*
 * Uses one Consumer type for two kinds of sink, chosen by kind. Kinds 0 and 1 resume a coroutine
 * with a Location. Any other kind records an integer as a bit in a BitSet.
 */
package com.garlano.mytunerlib.request.location;

import android.location.Location;

import java.util.BitSet;
import java.util.function.Consumer;

import kotlinx.coroutines.CancellableContinuation;

public final class ResultConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public ResultConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // The type of target must match kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Location location = (Location) obj;
                ((CancellableContinuation) target).resumeWith(location);
                return;
            case 1:
                Location location2 = (Location) obj;
                ((CancellableContinuation) target).resumeWith(location2);
                return;
            default:
                // The value must be a non-null Integer; a null here fails on unboxing.
                int intValue = ((Integer) obj).intValue();
                ((BitSet) target).set(intValue);
                return;
        }
    }
}
