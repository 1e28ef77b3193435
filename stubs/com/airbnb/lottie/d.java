// Obfuscated name of the remote configuration's settings task (see
// com.google.firebase.remoteconfig.b in stubs/): kind 20 stores the settings b in the
// configuration a.
package com.airbnb.lottie;

import androidx.media3.exoplayer.video.r;
import java.util.concurrent.Callable;

public final class d implements Callable<Void> {
    private final int kind;
    private final Object a;
    private final Object b;

    public d(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Void call() {
        ((com.google.firebase.remoteconfig.b) a).setConfigSettings((r) b);
        return null;
    }
}
