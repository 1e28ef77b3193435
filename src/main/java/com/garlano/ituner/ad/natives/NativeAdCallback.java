/*
 * Receives the outcome of NativeAdView2's ad load and updates that view: type 0 handles an error,
 * every other type handles a loaded ad, and run() handles an empty result. Each outcome leaves
 * loading false and hides the loading overlay if one is found.
 */
package com.garlano.ituner.ad.natives;

import android.view.View;
import android.view.ViewGroup;

import com.garlano.coreprovider.ads.natives.NativeAdRequest;
import com.tordato.radios.mx.R;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class NativeAdCallback implements Consumer, Action {
    public final int type;
    public final NativeAdView2 view;

    public NativeAdCallback(NativeAdView2 nativeAdView, int type) {
        this.type = type;
        this.view = nativeAdView;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                Throwable error = (Throwable) obj;
                Timber.e(error, "Native ad waterfall exception: " + error);
                NativeAdView2 failedView = this.view;
                View findViewById = failedView.findViewById(R.id.loading_overlay);
                if (findViewById != null) {
                    // 8 is View.GONE. The overlay may be missing from a layout set through
                    // setLayoutResource, hence the null check.
                    findViewById.setVisibility(8);
                }
                failedView.loading = false;
                failedView.loaded = false;
                return;
            default:
                NativeAdRequest.LoadSuccess nativeAd = (NativeAdRequest.LoadSuccess) obj;
                Timber.d("Native ad SUCCESS");
                NativeAdView2 nativeAdView = this.view;
                nativeAdView.loading = false;
                nativeAdView.loaded = true;
                // The promo placeholder is dropped, and the ad's root view fills the frame with
                // MATCH_PARENT (-1) in both directions.
                nativeAdView.removeAllViews();
                nativeAdView.addView(nativeAd.getNativeRootView(), new ViewGroup.LayoutParams(-1, -1));
                // This lookup runs after the swap, so only an overlay inside the ad's own view is
                // found and hidden.
                View findViewById2 = nativeAdView.findViewById(R.id.loading_overlay);
                if (findViewById2 != null) {
                    findViewById2.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        Timber.d("Native ad NO FILL");
        NativeAdView2 nativeAdView = this.view;
        View findViewById = nativeAdView.findViewById(R.id.loading_overlay);
        if (findViewById != null) {
            findViewById.setVisibility(8);
        }
        // Same end state as the error branch, so loaded stays false.
        nativeAdView.loading = false;
        nativeAdView.loaded = false;
    }
}
