// Stand-in for the ads SDK's native ad view (see AdLoader there): a plain frame that keeps the
// asset views it is given and the ad it shows; given the ad, it records the ad's impression, and a
// tap on it or on one of its asset views is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private MediaView mediaView;
    private View headlineView;
    private View callToActionView;
    private View priceView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getPriceView() { return priceView; }

    public void setPriceView(View view) { priceView = view; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        OnClickListener click = v -> ad.performClick(null);
        setOnClickListener(click);
        for (View asset : new View[] {iconView, headlineView, callToActionView, priceView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
        ad.recordImpression(null);
    }
}
