/*
 * Concrete Priority with shared constants LOW 0, MEDIUM 1 and HIGH 2; the public constructor still
 * permits other codes.
 */
package com.garlano.mytunerlib.sync;

public final class PriorityLevel extends Priority {
    public static final PriorityLevel HIGH = new PriorityLevel(2);
    public static final PriorityLevel LOW = new PriorityLevel(0);
    public static final PriorityLevel MEDIUM = new PriorityLevel(1);

    public PriorityLevel(int i) {
        super(i);
    }
}
