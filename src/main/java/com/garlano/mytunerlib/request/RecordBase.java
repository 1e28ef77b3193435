/*
 * Abstract base that requires every record to supply an id, a name and a duration.
 */
package com.garlano.mytunerlib.request;

public abstract class RecordBase {
    public abstract long getId();

    public abstract String getName();

    public abstract long getDuration();
}
