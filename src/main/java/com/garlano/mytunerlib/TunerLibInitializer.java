/*
 * Its only behaviour is passing 0 to the superclass constructor.
 */
package com.garlano.mytunerlib;

import com.facebook.appevents.internal.d;

public final class TunerLibInitializer extends d {

    public TunerLibInitializer() {
        super(0);
    }
}
