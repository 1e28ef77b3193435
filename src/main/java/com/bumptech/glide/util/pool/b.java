/*
 * Declares a single factory method, create, that returns an Object.
 */
package com.bumptech.glide.util.pool;

public interface b {
    Object create();
}
