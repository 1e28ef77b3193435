/*
 * Declares a single hook, g, that is called with an object instance; a_2 implements it by clearing
 * a list.
 */
package com.bumptech.glide.util.pool;

public interface d {
    void g(Object instance);
}
