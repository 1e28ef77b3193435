/*
 * Builds a fixed ordinal-to-case table once, at class load.
 */
package com.garlano.ituner.media.service2;

public abstract class PlayerStateMap {

    /** Switch case index for each ordinal of a three-value enum. */
    public static final int[] MAPPING;

    static {
        // The array length comes from g.f(3). Each slot is set in its own try, so a failure on one
        // leaves the others in place. Slots never assigned stay 0.
        int[] mapping = new int[androidx.constraintlayout.core.g.f(3).length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        MAPPING = mapping;
    }
}
