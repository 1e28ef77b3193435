/*
 * Abstract base carrying an immutable integer code chosen by each subtype.
 */
package com.garlano.mytunerlib.sync;

public abstract class Priority {
    public final int code;

    public Priority(int i) {
        this.code = i;
    }
}
