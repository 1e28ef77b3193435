/*
 * Two shared SortMode constants, ALPHABETICAL with code 0 and CHRONOLOGICAL with 1, each handed to
 * RecordSchedule.
 */
package com.garlano.mytunerlib.catalog.model.sort;

public final class SortMode extends RecordSchedule {

    public static final SortMode ALPHABETICAL = new SortMode(0);
    public static final SortMode CHRONOLOGICAL = new SortMode(1);

    public SortMode(int i) {

        super(i);
    }
}
