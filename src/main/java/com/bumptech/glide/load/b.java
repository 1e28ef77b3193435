/*
 * Declares one callback that takes data, a target file and options and returns a boolean.
 */
package com.bumptech.glide.load;

import java.io.File;

public interface b {
    boolean m(Object data, File file, Options options);
}
