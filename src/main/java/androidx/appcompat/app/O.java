package androidx.appcompat.app;

import com.garlano.coreprovider.ads.banners.BannerAdManager;

/** Merged runnable (the app's own code under this name), O(target, kind): kind 15 reloads the banner of a BannerAdManager. */
public final class O implements Runnable {
    public final Object b_4;
    public final int a;

    public O(Object b_4, int a) {
        this.b_4 = b_4;
        this.a = a;
    }

    @Override
    public final void run() {
        if (a == 15) {
            ((BannerAdManager) b_4).loadBanner();
        }
    }
}
