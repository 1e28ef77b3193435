// Stand-in for the ads SDK's full-screen ad activity (the ads SDK can't be had here): it shows the
// full-screen ad handed to show() as the plain ad of StandInAds, reports its show, impression and
// paid event as it opens, a tap on it as a click, and its closing (back, or the app's auto-close)
// as the dismissal, each through the callbacks that the app set on the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdActivity extends Activity {
    /** A full-screen ad as the stand-ins keep it: the callbacks that the app set on it. */
    public static final class Callbacks {
        public FullScreenContentCallback fullScreen;
        public OnPaidEventListener paid;
    }

    private static Callbacks next;
    private Callbacks ad;

    public static void show(Activity activity, Callbacks ad) {
        next = ad;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = next;
        next = null;
        setContentView(StandInAds.placeholder(this));
        FullScreenContentCallback callback = ad == null ? null : ad.fullScreen;
        if (callback != null) {
            findViewById(android.R.id.content).setOnClickListener(v -> callback.onAdClicked());
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (ad != null && ad.paid != null) {
            ad.paid.onPaidEvent(StandInAds.paidValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && ad != null && ad.fullScreen != null) {
            ad.fullScreen.onAdDismissedFullScreenContent();
        }
    }
}
