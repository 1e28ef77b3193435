/*
 * Concrete Option subtype with no state or behaviour of its own.
 */
package com.garlano.mytunerlib.sync;

public final class DefaultPriority extends Option {
}
