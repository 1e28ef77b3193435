package com.garlano.mytunerlib.crash;

/**
 * Declares no constructors, so only the default, message-less one exists.
 */
public final class CrashStateException extends IllegalStateException {
}
