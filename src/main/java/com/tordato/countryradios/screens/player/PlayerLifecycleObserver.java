/*
 * Hooks ad work into one of two screens, chosen by the action code: 0 for the sliding player and
 * any other value for the splash screen. Each callback casts the activity to the matching type, so
 * the observer must be added to that activity type or the cast fails. Creation registers the
 * screen with AdManager, start shows the banner layout, stop hides it and destroy tears ad state
 * down. The splash path also preloads an app-open ad on a fresh launch, and the player path also
 * shuts down a fallback banner on stop and releases its native ad view on destroy.
 */
package com.tordato.countryradios.screens.player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.network.d;
import com.garlano.coreprovider.ads.appopen.AppOpenManager;
import com.garlano.coreprovider.ads.appopen.AppOpenRemoteParameters;
import com.garlano.coreprovider.ads.banners.BannerAdManager;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.ad.AdManager;
import com.garlano.ituner.ad.natives.NativeAdView2;
import com.tordato.countryradios.screens.splash.SplashActivity;

public final class PlayerLifecycleObserver implements DefaultLifecycleObserver {
    public final int action;
    public final AppCompatActivity activity;

    public PlayerLifecycleObserver(AppCompatActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (action) {
            case 0:
                AdManager.INSTANCE.onCreate((SlidingPlayerActivity) this.activity);
                return;
            default:
                AdManager.INSTANCE.onCreate((SplashActivity) this.activity);
                SplashActivity splashActivity = (SplashActivity) this.activity;
                // A splash screen recreated from saved state skips the preload, so only a fresh
                // launch can request an app-open ad.
                if (!splashActivity.wasRestored) {
                    boolean appOpenEnabled = false;
                    AppOpenManager appOpenManager = null;
                    // The app-open manager counts as enabled only when consent is not pending and
                    // the manager exists.
                    if (!AdManager.needsConsent && (appOpenManager = AdManager.appOpenManager) != null) {
                        appOpenEnabled = appOpenManager.isEnabled;
                    }
                    if (appOpenEnabled) {
                        MainApplication instance = MainApplication.instance;
                        if (instance == null) {
                            instance = null;
                        }
                        d client = instance.lottieNetworkClient;
                        // The count comes from l() on the application's client; with thresholds of
                        // 3 for splash and 5 for resume, a count of 3 already qualifies because
                        // either threshold is enough.
                        int sessionsCount = (client != null ? client : null).l();
                        AppOpenManager currentAppOpenManager = AdManager.appOpenManager;
                        AppOpenRemoteParameters appOpenRemoteParameters = currentAppOpenManager != null ? currentAppOpenManager.parameters : null;
                        // Preload an app-open ad once enough sessions have passed for either splash or resume display.
                        if (appOpenRemoteParameters != null && (sessionsCount >= appOpenRemoteParameters.showOnSplashAfterSession || sessionsCount >= appOpenRemoteParameters.showOnResumeAfterSession)) {
                            // Consent is checked again, and isAdActive must hold, before the
                            // request is made.
                            if (!AdManager.needsConsent) {
                                if (AdManager.isAdActive()) {
                                    AppOpenManager requestingManager = AdManager.appOpenManager;
                                    if (requestingManager != null) {
                                        requestingManager.requestAdIfNeeded();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (action) {
            case 0:
                AdManager.INSTANCE.showBannerLayout(null, (SlidingPlayerActivity) this.activity);
                return;
            default:
                AdManager.INSTANCE.showBannerLayout(null, (SplashActivity) this.activity);
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (action) {
            case 0:
                SlidingPlayerActivity slidingPlayerActivity = (SlidingPlayerActivity) this.activity;
                // The flag is cleared first so that a later stop does not repeat the tear-down;
                // the fallback banner is reached only when consent is not pending.
                if (slidingPlayerActivity.fallbackBannerEnabled) {
                    slidingPlayerActivity.fallbackBannerEnabled = false;
                    AdManager adManager = AdManager.INSTANCE;
                    // The AdManager lock is held while the banner manager's own lock is taken, so
                    // disabling it, cancelling pending callbacks, resetting the index to 0 and
                    // destroying the current banner happen as one step; other code taking both
                    // locks must take them in this order.
                    synchronized (adManager) {
                        boolean needsConsent = AdManager.needsConsent;
                        BannerAdManager bannerAdManager = null;
                        if (!needsConsent) {
                            bannerAdManager = AdManager.fallbackBannerManager;
                        }
                        if (bannerAdManager != null) {
                            synchronized (bannerAdManager) {
                                bannerAdManager.isEnabled = false;
                                bannerAdManager.cancelPendingCallbacks();
                                bannerAdManager.currentIndex = 0;
                                bannerAdManager.destroyCurrentBanner();
                            }
                        }
                    }
                }
                // The banner layout is hidden on every stop, whether or not the fallback banner
                // was torn down.
                AdManager.INSTANCE.hideBannerLayout();
                return;
            default:
                AdManager.INSTANCE.hideBannerLayout();
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (action) {
            case 0:
                SlidingPlayerActivity slidingPlayerActivity = (SlidingPlayerActivity) this.activity;
                NativeAdView2 nativeAdView = slidingPlayerActivity.nativeAdView;
                if (nativeAdView != null) {
                    // Its disposables are cleared and its consent listener detached before the
                    // reference is dropped, so the view stops receiving updates once the screen is
                    // gone.
                    nativeAdView.disposables.clear();
                    nativeAdView.detachConsentListener();
                }
                slidingPlayerActivity.nativeAdView = null;
                AdManager.INSTANCE.onDestroy();
                return;
            default:
                AdManager.INSTANCE.onDestroy();
                return;
        }
    }
}
