/*
 * Runnable that delivers a load-error event, with its IOException and canceled flag, to one of
 * three listeners chosen by a. Kind 0 routes to the media3 AnalyticsCollector reached through an
 * f0 owner, kind 1 to the exoplayer2 collector reached through an EventForwarder's target, and any
 * other kind calls N on the listener held in b.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.tordato.countryradios.screens.preferences.EventForwarder;

import java.io.IOException;

public final class e0 implements Runnable {
    public final int a;
    public final Object e;
    public final Object b;
    public final Object f;
    public final Object g;
    public final IOException c;
    /**
     * Whether the load was canceled; forwarded unchanged as the last argument.
     */
    public final boolean d;

    public e0(Object owner, Object argument, Object loadEvent, Object loadData, IOException error, boolean wasCanceled, int kind) {
        this.a = kind;
        this.e = owner;
        this.b = argument;
        this.f = loadEvent;
        this.g = loadData;
        this.c = error;
        this.d = wasCanceled;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                com.google.android.exoplayer2.analytics.s collector = (com.google.android.exoplayer2.analytics.s) ((i0) ((EventForwarder) this.e).target).j;
                // The Pair carries the window index as an Integer and the media period id.
                Pair pair = (Pair) this.b;
                collector.N((Integer) pair.first, (com.google.android.exoplayer2.source.u) pair.second, (com.google.android.exoplayer2.source.k) this.f, (com.google.android.exoplayer2.source.p_2) this.g, this.c, this.d);
                return;
            }
            case 0: {
                AnalyticsCollector collector = (AnalyticsCollector) ((f0) this.e).b.j;
                Pair pair = (Pair) this.b;
                collector.onLoadError((Integer) pair.first, (androidx.media3.exoplayer.source.B) pair.second, (androidx.media3.exoplayer.source.s) this.f, (androidx.media3.exoplayer.source.x) this.g, this.c, this.d);
                return;
            }
        }
        // In this fallback the roles swap: e is the event-time holder supplying the index and id,
        // and b is the listener itself rather than a Pair.
        com.google.android.exoplayer2.source.y eventTime = (com.google.android.exoplayer2.source.y) this.e;
        int index = eventTime.a;
        com.google.android.exoplayer2.source.k loadEvent = (com.google.android.exoplayer2.source.k) this.f;
        com.google.android.exoplayer2.source.p_2 loadData = (com.google.android.exoplayer2.source.p_2) this.g;
        ((com.google.android.exoplayer2.source.z) this.b).N(index, eventTime.b, loadEvent, loadData, this.c, this.d);
    }
}
