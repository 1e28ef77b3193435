/*
 * Checked reflective-operation exception whose only content is the throwable it wraps as cause.
 */
package com.garlano.mytunerlib.common;

public final class ReflectiveWrapperException extends ReflectiveOperationException {
    public ReflectiveWrapperException(Throwable cause) {
        super(cause);
    }
}
