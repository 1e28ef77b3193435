/*
 * Holds only three static int arrays of Android resource ids, with no methods and no instance
 * state.
 */
package com.garlano.itunerlib;

public abstract class ResourceIds {
    public static final int[] colorAttrs = {2130970045};
    public static final int[] layoutAttrs = {2130969050, 2130969051};
    public static final int[] themeAttrs = {2130968723, 2130968724, 2130968999, 2130970009, 2130970010};
}
