/*
 * Result2 variant that wraps the produced value as an untyped Object.
 */
package com.garlano.mytunerlib.request;

public final class Success implements Result2 {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
