/*
 * Result2 variant that carries the Throwable behind a failed outcome.
 */
package com.garlano.mytunerlib.request;

public final class Failure implements Result2 {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
