package com.garlano.mytunerlib.crash.state;

/**
 * Declares no constructors, so only the default, message-less one exists.
 */
public final class StateMachineException extends IllegalStateException {
}
