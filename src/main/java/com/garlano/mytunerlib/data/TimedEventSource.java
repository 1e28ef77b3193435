/*
 * Abstract base requiring subclasses to report a RecordKind and a long timestamp.
 */
package com.garlano.mytunerlib.data;

import com.garlano.mytunerlib.data.records.types.RecordKind;

public abstract class TimedEventSource {
    public abstract RecordKind getType();

    public abstract long getTimestamp();
}
