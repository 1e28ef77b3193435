package com.android.billingclient.api;

import com.garlano.coreprovider.ads.interstitials.InterstitialManager;
import com.garlano.coreprovider.ads.interstitials.InterstitialRequest;

/**
 * Merged callback holder (the app's own code under this name), w(b_4, c_3, a, kind):
 * kind 26 is one interstitial request's load listener (b_4 the InterstitialManager, c_3 the
 * InterstitialRequest); kind 28 is the ads' event tracker that AdManager.trackLtv reads (b_4 the
 * AnalyticsLogger that reports the running LTV, c_3 the ads' settings holder whose preferences
 * store it).
 */
public final class w {
    public final Object b_4;
    public final Object c_3;
    public boolean a;
    public final int d;

    public w(Object b_4, Object c_3, boolean a, int d) {
        this.b_4 = b_4;
        this.c_3 = c_3;
        this.a = a;
        this.d = d;
    }

    /** The load failed (kind 26): the request is marked LOAD_ERROR and its retry is scheduled. */
    public final void B() {
        if (d == 26) {
            InterstitialRequest request = (InterstitialRequest) c_3;
            request.state = InterstitialManager.LOAD_STATE_LOAD_ERROR;
            ((InterstitialManager) b_4).scheduleRetry(request);
        }
    }
}
