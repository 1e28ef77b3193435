/*
 * Declares a transform that takes a Context and a w resource and returns a w at a given width and
 * height.
 */
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.w;

public interface k extends d {
    w a(Context context, w resource, int width, int height);
}
