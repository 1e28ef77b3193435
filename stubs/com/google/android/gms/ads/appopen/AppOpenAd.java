// Stand-in for the ads SDK's app-open ad (the ads SDK can't be had here): a load answers on the
// main thread, as the SDK does, with the plain ad of StandInAds, or "no fill" when the host has
// switched fills off; show() opens it in AdActivity, which reports its events.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.StandInAds;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.fills()) {
                callback.onAdLoaded(new Placeholder());
            } else {
                callback.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }

    private static final class Placeholder extends AppOpenAd {
        private final AdActivity.Callbacks callbacks = new AdActivity.Callbacks();

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            callbacks.paid = listener;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            callbacks.fullScreen = callback;
        }

        @Override
        public void show(Activity activity) {
            AdActivity.show(activity, callbacks);
        }
    }
}
