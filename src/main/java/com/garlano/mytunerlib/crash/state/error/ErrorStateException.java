package com.garlano.mytunerlib.crash.state.error;

/**
 * Declares no constructors, so only the default, message-less one exists.
 */
public final class ErrorStateException extends IllegalStateException {
}
