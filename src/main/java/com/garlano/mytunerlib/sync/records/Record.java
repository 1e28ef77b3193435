/*
 * Abstract timed event contract: subclasses supply a category, start and end times, a title and an
 * Option; getPriority returns a Category, not a Priority.
 */
package com.garlano.mytunerlib.sync.records;

import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.sync.Category;
import com.garlano.mytunerlib.sync.Option;

public abstract class Record extends TimedEventSource {
    public abstract Category getPriority();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract String getTitle();

    public abstract Option getOption();
}
