// Stand-in for the ads SDK's native ad loader (the ads SDK can't be had here): a load answers on the
// main thread, as the SDK does, with a plain native ad (headline "Ad", a solid blue icon, no media)
// to the loader's native-ad listener, or "no fill" to its ad listener when the host has switched
// fills off (StandInAds). The ad's view reports its impression and paid event, and a tap on it as a
// click (NativeAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    AdLoader(AdListener adListener, NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.adListener = adListener;
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.fills()) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new Placeholder(adListener));
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }

    public static final class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener, nativeAdListener);
        }
    }

    private static final class Placeholder extends NativeAd {
        private final AdListener adListener;
        private OnPaidEventListener paidListener;

        Placeholder(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override public String getHeadline() { return "Ad"; }

        @Override public String getCallToAction() { return "Open"; }

        @Override public String getPrice() { return null; }

        @Override public Image getIcon() {
            return new Image() {
                @Override public Drawable getDrawable() { return new ColorDrawable(Color.rgb(33, 90, 200)); }

                @Override public Uri getUri() { return null; }
            };
        }

        @Override public MediaContent getMediaContent() { return null; }

        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

        @Override public boolean recordImpression(Bundle bundle) {
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(StandInAds.paidValue());
            }
            return true;
        }

        @Override public void performClick(Bundle bundle) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override public void destroy() { paidListener = null; }
    }
}
