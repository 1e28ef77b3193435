/*
 * Drives audio focus for a player: d() takes playback state and playWhenReady, requests or
 * abandons focus, and returns 1, 0 or -1. Field e is the focus state, set to 0 after abandoning, 2
 * after a granted request and 1 after a refused one; c() also maps state 4 to a volume multiplier
 * of 0.2 and every other state to 1.0. The request h is built lazily on first use and then reused,
 * and the AudioManager comes from the supplier a.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Supplier;

public final class f {
    public androidx.media3.common.c d;
    public final Supplier a;
    public Q c_3;
    public final Handler b_4;
    public androidx.media3.common.audio.b h;
    public int f;
    public int e;
    /**
     * Volume multiplier, changed only by c(), which sends message 34 to the player whenever it
     * changes.
     */
    public float g = 1.0f;

    public f(Context context, Looper looper, Q player) {
        this.a = com.google.common.base.b.t(new e(context, 0));
        this.c_3 = player;
        this.b_4 = new Handler(looper);
        this.e = 0;
    }

    /**
     * Releases focus only when the state is neither 0 nor 1 and a request exists; API 26 and up
     * abandon by AudioFocusRequest, older versions by the change listener.
     */
    public final void a() {
        int state = this.e;
        if (state != 1 && state != 0 && this.h != null) {
            AudioManager audioManager = (AudioManager) this.a.get();
            androidx.media3.common.audio.b request = this.h;
            if (androidx.media3.common.util.E.a >= 26) {
                AudioFocusRequest focusRequest = request.e;
                focusRequest.getClass();
                audioManager.abandonAudioFocusRequest(focusRequest);
                return;
            }
            audioManager.abandonAudioFocus(request.b);
        }
    }

    /**
     * Sends message 33 with command as its first argument to the player's handler; does nothing
     * once player is null.
     */
    public final void b(int command) {
        Q player = this.c_3;
        if (player != null) {
            player.h.a(33, command, 0).b();
        }
    }

    /**
     * Example: going from 2 to 4 sets g to 0.2 and sends message 34; a later 2 restores 1.0 and
     * sends 34 again; setting the same state twice does nothing.
     */
    public final void c(int state) {
        if (this.e != state) {
            this.e = state;
            float multiplier;
            if (state == 4) {
                multiplier = 0.2f;
            } else {
                multiplier = 1.0f;
            }
            if (this.g != multiplier) {
                this.g = multiplier;
                Q player = this.c_3;
                if (player != null) {
                    player.h.g(34);
                }
            }
        }
    }

    public final int d(int playbackState, boolean playWhenReady) {
        // Playback state 1, or f other than 1, abandons focus, resets the state to 0 and returns
        // 1.
        if (playbackState == 1 || this.f != 1) {
            this.a();
            this.c(0);
            return 1;
        }
        // Without playWhenReady no request is made: state 1 gives -1, state 3 gives 0, and any
        // other state gives 1.
        if (!playWhenReady) {
            int state = this.e;
            if (state == 1) {
                return -1;
            }
            if (state != 3) return 1;
            return 0;
        }
        // State 2 is set only after a granted request, so it returns 1 without asking again.
        if (this.e == 2) {
            return 1;
        }
        androidx.media3.common.audio.b request = this.h;
        if (request == null) {
            androidx.appcompat.app.k builder;
            if (request == null) {
                builder = new androidx.appcompat.app.k(1, false);
                builder.c = androidx.media3.common.c.b;
                builder.b_4 = this.f;
            } else {
                builder = new androidx.appcompat.app.k(1, false);
                builder.b_4 = request.a;
                builder.c = request.d;
            }
            // d overwrites builder.c, so it must be set before the first request; getClass()
            // throws NullPointerException when it is null.
            androidx.media3.common.c attributes = this.d;
            attributes.getClass();
            builder.c = attributes;
            d listener = new d(this, 0);
            Handler handler = this.b_4;
            handler.getClass();
            // The listener d(this, 0) and the handler are bound into the request once; later calls
            // reuse h.
            this.h = new androidx.media3.common.audio.b(builder.b_4, listener, handler, (androidx.media3.common.c) builder.c);
        }
        AudioManager audioManager = (AudioManager) this.a.get();
        androidx.media3.common.audio.b focusRequest = this.h;
        int result;
        if (androidx.media3.common.util.E.a >= 26) {
            AudioFocusRequest platformRequest = focusRequest.e;
            platformRequest.getClass();
            result = audioManager.requestAudioFocus(platformRequest);
        } else {
            AudioManager.OnAudioFocusChangeListener changeListener = focusRequest.b;
            focusRequest.d.getClass();
            // Before API 26 the request passes the listener, a fixed stream type of 3 and the
            // focus gain value held in a.
            result = audioManager.requestAudioFocus(changeListener, 3, focusRequest.a);
        }
        // A result of 1 (AUDIOFOCUS_REQUEST_GRANTED) moves to state 2 and returns 1; anything else
        // moves to state 1 and returns -1.
        if (result == 1) {
            this.c(2);
            return 1;
        }
        this.c(1);
        return -1;
    }
}
