/*
 * Abstract base giving each subtype a fixed integer rank set at construction.
 */
package com.garlano.mytunerlib.sync;

public abstract class Category {
    public final int rank;

    public Category(int i) {
        this.rank = i;
    }
}
