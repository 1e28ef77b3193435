// Stand-in for the ads SDK's banner view (the ads SDK can't be had here): a load answers on the
// main thread, as the SDK does: the view shows the plain ad of StandInAds and tells its listener of
// the load and the impression, and a tap on it as a click; or "no fill" when the host has switched
// fills off, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (!StandInAds.fills()) {
                adListener.onAdFailedToLoad(StandInAds.noFill());
                return;
            }
            removeAllViews();
            addView(StandInAds.placeholder(getContext()));
            getChildAt(0).setOnClickListener(v -> adListener.onAdClicked());
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public void destroy() {
        adListener = null;
    }
}
