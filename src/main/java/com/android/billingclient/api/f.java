package com.android.billingclient.api;

/**
 * Merged holder of the player's side objects: for the local player, b_4 holds the Equalizer that
 * the equalizer preset applies (or null).
 */
public final class f {

    public final int a;
    public Object b_4;

    public f(Object b_4, int a) {
        this.b_4 = b_4;
        this.a = a;
    }
}
