/*
 * Supplier whose get() uses the selector a to decide what to return from the one stored object b:
 * a field of it, the object itself, its AtomicBoolean value, a new instance made from a Class, or,
 * for kind 0, the result of c.k on a Context, which f casts to AudioManager.
 */
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class e implements Supplier {
    public final int a;
    public final Object b;

    public e(Object value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 7 are matched explicitly; any other value reads field y from an exoplayer2 x.
        switch (this.a) {
            default: {
                return ((com.google.android.exoplayer2.x) this.b).y;
            }
            case 7: {
                return ((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) this.b);
            }
            case 6: {
                return ((DefaultLoadControl) this.b);
            }
            case 5: {
                // Kind 5 calls the public no-argument constructor reflectively on every get(), so
                // each call yields a new instance; any reflection failure is rethrown as
                // IllegalStateException.
                Class clazz = (Class) this.b;
                try {
                    androidx.media3.exoplayer.source.A instance = (androidx.media3.exoplayer.source.A) clazz.getConstructor(new Class[0]).newInstance(new Object[0]);
                    return instance;
                }
                catch (Exception exception) {
                    throw new IllegalStateException(exception);
                }
            }
            case 4: {
                // Kind 4 reads the flag at call time, so later changes are seen, and returns it
                // boxed as a Boolean.
                return ((AtomicBoolean) this.b).get();
            }
            case 3: {
                return ((Q) this.b).D;
            }
            case 2: {
                return ((DefaultTrackSelector) this.b);
            }
            case 1: {
                return ((m) this.b);
            }
            // Kind 0 has no body and falls out of the switch to the return below.
            case 0:
        }
        return androidx.media3.common.audio.c.k((Context) this.b);
    }
}
