package com.garlano.mytunercustomplayer.exoplayer.exceptions;

/**
 * A stream whose content type (media3's C.CONTENT_TYPE_*) no media source of the player reads.
 */
public final class UnsupportedStreamTypeException extends RuntimeException {

    public final int contentType;

    public UnsupportedStreamTypeException(int contentType) {
        super("Unsupported stream type " + contentType);
        this.contentType = contentType;
    }
}
