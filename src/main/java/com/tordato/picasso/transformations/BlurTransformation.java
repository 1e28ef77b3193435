package com.tordato.picasso.transformations;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs an image to the given size (the source's size where a side is
 * 0 or less): the image is shrunk to an eighth and stretched back with filtering.
 */
public final class BlurTransformation implements Transformation {

    private static final int SCALE = 8;

    private final int width;
    private final int height;

    public BlurTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = width > 0 ? width : source.getWidth();
        int targetHeight = height > 0 ? height : source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, source.getWidth() / SCALE), Math.max(1, source.getHeight() / SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, targetWidth, targetHeight, true);
        if (small != blurred) {
            small.recycle();
        }
        if (source != blurred) {
            source.recycle();
        }
        return blurred;
    }

    @Override
    public String key() {
        return "blur(" + width + "x" + height + ")";
    }
}
