package androidx.work;

import android.app.Activity;

import com.android.billingclient.api.w;
import com.garlano.coreprovider.ads.interstitials.AdMobInterstitial;
import com.garlano.coreprovider.ads.interstitials.InterstitialLoadCallback;
import com.garlano.ituner.ad.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Merged runnable (the app's own code under this name), d(owner, callback, adManager, activity,
 * builder, kind): kind 1 requests the interstitial of an AdMobInterstitial on the main thread,
 * with a trace of its load and the interstitial's load callback.
 */
public final class d implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object e;
    public final Object f;
    public final int kind;

    public d(Object a, Object b, Object c, Object e, Object f, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            AdMobInterstitial interstitial = (AdMobInterstitial) a;
            InterstitialAd.load((Activity) e, interstitial.getRequest().getAdUnitId(), ((AdRequest.Builder) f).build(),
                    new InterstitialLoadCallback(interstitial, (w) b, interstitial.createTrace(), (AdManager) c));
        }
    }
}
