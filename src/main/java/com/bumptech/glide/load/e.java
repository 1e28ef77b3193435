/*
 * Declares how an option's key bytes and value are written into a MessageDigest.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface e {
    void h(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
