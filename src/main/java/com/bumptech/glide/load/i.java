/*
 * Declares two steps: a tests whether a source can be handled with the given options, and b
 * produces a w at the requested width and height.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.w;

import java.io.IOException;

public interface i {
    boolean a(Object source, Options options) throws IOException;

    w b(Object source, int width, int height, Options options) throws IOException;
}
