package com.garlano.mytunerlib.crash.state.error.flow;

/**
 * Declares no constructors, so only the default, message-less one exists.
 */
public final class FlowStepException extends IllegalStateException {
}
