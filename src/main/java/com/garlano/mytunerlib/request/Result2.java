/*
 * Marker interface with no members; Success and Failure implement it so a single type can hold
 * either outcome.
 */
package com.garlano.mytunerlib.request;

public interface Result2 {
}
