// Moved aside from a_2.java, unchanged, and left out of the build: the pieces of the first commit's
// a_2.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 6-46
import androidx.concurrent.futures.i;
import androidx.datastore.core.k0;
import androidx.media3.common.C;
import androidx.media3.common.S;
import androidx.media3.common.a0;
import androidx.media3.common.util.E;
import androidx.media3.common.util.l;
import androidx.media3.common.util.w;
import androidx.media3.container.v;
import androidx.media3.exoplayer.G;
import androidx.media3.exoplayer.mediacodec.n;
import androidx.media3.exoplayer.mediacodec.u;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.q;
import androidx.media3.extractor.h;
import androidx.media3.extractor.text.g;
import androidx.mediarouter.media.V;
import androidx.mediarouter.media.W;
import androidx.navigation.B;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.s;
import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.coreprovider.billing.model.BillingProduct;
import com.garlano.ituner.MainThreadPoster;
import com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder;
import com.applovin.impl.sdk.d;
import com.applovin.impl.v4;
import com.google.android.material.navigation.j;
import com.google.common.collect.F;
import com.google.firebase.heartbeatinfo.e;

import io.reactivex.functions.c;
// lines 67-79
    /**
     * Only the router is kept. The callback argument is not stored, and the role is fixed at 19.
     */
    public a_2(W router, V callback) {
        this.a = 19;
        this.b_4 = router;
    }

    @Override
    public final void a(com.applovin.impl.sdk.c.a_2 event) {
        d.a((d) this.b_4, event);
    }

// lines 92-162
    public final void accept(Object obj) {
        int kind = this.a;
        androidx.media3.extractor.text.b cues = (androidx.media3.extractor.text.b) obj;
        // Every sample is queued. Only samples at or after the start time are passed on at once. A
        // start time of -9223372036854775807 lets every sample through.
        switch (kind) {
            case 15:
                androidx.media3.extractor.text.h extractor = (androidx.media3.extractor.text.h) this.b_4;
                g sample = new g(cues.b, e.l(cues.c, cues.a));
                extractor.c_3.add(sample);
                long startTime = extractor.j;
                if (startTime == -9223372036854775807L || cues.b >= startTime) {
                    extractor.a(sample);
                    return;
                }
                return;
            default:
                ((F) this.b_4).a(cues);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Role 25 applies the wrapped function; every other role goes to z with the wrapped
        // object.
        switch (this.a) {
            case 25:
                return (io.reactivex.j) ((androidx.navigation.internal.d) this.b_4).invoke(obj);
            default:
                return com.applovin.impl.sdk.ad.b.z((com.applovin.impl.sdk.ad.e) this.b_4, (v4) obj);
        }
    }

    @Override
    public final Object attachCompleter(i completer) {
        t0 deferred = (I) this.b_4;
        deferred.m(new k0(1, completer, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public final int b(Object obj) {
        n codecInfo = (n) obj;
        androidx.media3.common.n format = (androidx.media3.common.n) this.b_4;
        String sampleMimeType = format.n;
        String mimeType = codecInfo.b;
        boolean matches = true;
        if (!mimeType.equals(sampleMimeType) && !mimeType.equals(androidx.media3.exoplayer.mediacodec.v.b(format))) {
            matches = false;
        }
        return (matches && codecInfo.c(format, false) && codecInfo.d(format)) ? 1 : 0;
    }

    @Override
    public final List c(int rendererIndex, S group, int[] support) {
        return DefaultTrackSelector.b((androidx.media3.exoplayer.trackselection.l) this.b_4, rendererIndex, group, support);
    }

    @Override
    public final boolean d(MenuItem menuItem) {
        return kotlin.jvm.a_2.q(menuItem, (B) this.b_4);
    }

    @Override
    public final void e(long timeUs, w buffer) {
        androidx.media3.extractor.b.f(timeUs, buffer, (androidx.media3.extractor.J[]) ((PlayerHolder) this.b_4).trackOutputs);
    }

    @Override
    public final void f(com.android.billingclient.api.i billingResult, List list) {
// lines 238-266

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        androidx.media3.common.J listener = (androidx.media3.common.J) obj;
        switch (kind) {
            case 1:
                listener.onMediaMetadataChanged((C) this.b_4);
                return;
            case 2:
                listener.onAudioAttributesChanged((androidx.media3.common.c) this.b_4);
                return;
            case 3:
                listener.onTrackSelectionParametersChanged((androidx.media3.common.V) this.b_4);
                return;
            case 4:
                listener.onCues((androidx.media3.common.text.c) this.b_4);
                return;
            case 5:
                // Role 5 reads the metadata through a.S when the event is dispatched, not when
                // this instance is built.
                listener.onMediaMetadataChanged(((G) this.b_4).a.S);
                return;
            case 6:
                listener.onMetadata((androidx.media3.common.E) this.b_4);
                return;
            default:
                listener.onVideoSizeChanged((a0) this.b_4);
                return;
// lines 268-287
    }

    @Override
    public final void onExecutionCompleted(ApsResult apsResult, Object obj) {
        Aps.a((ApsInitializationListener) this.b_4, apsResult, (AdRegistration) obj);
    }

    @Override
    public final void useCustomButtonUpdated() {
        // Role 23 goes to the interstitial activity; every other role goes to the MRAID handler.
        switch (this.a) {
            case 23:
                ApsInterstitialActivity.a((ApsInterstitialActivity) this.b_4);
                return;
            default:
                ApsMraidHandler.e((ApsMraidHandler) this.b_4);
                return;
        }
    }
}
