package androidx.activity;

import com.garlano.coreprovider.ads.appopen.AppOpenAdHolder;
import com.garlano.coreprovider.ads.appopen.AppOpenAdHolderBase;
import com.garlano.coreprovider.ads.appopen.AppOpenManager;
import com.garlano.coreprovider.ads.banners.BannerAd;
import com.garlano.coreprovider.ads.banners.BannerAdManager;
import com.garlano.coreprovider.ads.interstitials.InterstitialManager;
import com.google.android.gms.ads.AdView;

/**
 * The tag a picks both the action and the type b_4 is cast to. A mismatched pair fails with
 * ClassCastException when run is called. The ad managers' tags 23 to 26 are kept; the media,
 * cast, database and ad SDK tags merged here are cut, as nothing builds them.
 */
public final class m implements Runnable {
    public final int a;
    public final Object b_4;

    public m(Object obj, int i) {
        this.a = i;
        this.b_4 = obj;
    }

    private final void c() {
        AppOpenManager appOpenManager = (AppOpenManager) this.b_4;
        if (appOpenManager.isEnabled) {
            // The holder reset, state change and new request happen under the manager's lock, so
            // other synchronized users see them as one step.
            synchronized (appOpenManager) {
                AppOpenAdHolderBase appOpenAdHolderBase = appOpenManager.currentAdHolder;
                if (appOpenAdHolderBase != null) {
                    ((AppOpenAdHolder) appOpenAdHolderBase).ad = null;
                    ((AppOpenAdHolder) appOpenAdHolderBase).isLoading = false;
                }
                // The state and loaded time are reset before requestAdIfNeeded is called.
                appOpenManager.state = 1;
                appOpenManager.loadedTimeMillis = 0L;
                appOpenManager.requestAdIfNeeded();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 23:
                c();
                return;
            case 24:
                BannerAd bannerAd = (BannerAd) this.b_4;
                AdView baseAdView = bannerAd.adView;
                if (baseAdView != null) {
                    baseAdView.destroy();
                }
                // adView is cleared even when it was already null, so a view is destroyed at most
                // once here.
                bannerAd.adView = null;
                return;
            case 25:
                BannerAdManager bannerAdManager = (BannerAdManager) this.b_4;
                // Loading restarts from index 0.
                bannerAdManager.currentIndex = 0;
                bannerAdManager.loadBanner();
                return;
            case 26:
                ((InterstitialManager) this.b_4).getListener().onAdClosed();
                return;
            default:
                return;
        }
    }
}
