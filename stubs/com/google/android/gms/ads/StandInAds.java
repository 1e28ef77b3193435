// Part of the ads SDK's stand-in (the ads SDK can't be had here): whether a request fills, and the
// plain ad that fills it. Every request fills unless the host (a test, the start launcher) sets the
// system property ads.nofill to true; the ad is a solid blue panel with the word "Ad", and each
// impression pays 1000 micros (a tenth of a US cent).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {
    private StandInAds() {}

    public static boolean fills() {
        return !Boolean.getBoolean("ads.nofill");
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public static AdValue paidValue() {
        return new AdValue(1, "USD", 1000L);
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(33, 90, 200));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
