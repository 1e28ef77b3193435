/*
 * Unchecked exception whose only content is the throwable it wraps as cause.
 */
package com.garlano.mytunerlib.common.errors;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
