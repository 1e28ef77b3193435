/*
 * Runs one of five deferred tasks chosen by action, casting target and payload to whatever that
 * branch expects: starting the MibeFen SDK, loading a banner request, placing an ad view into a
 * container, or showing a short toast. The caller must pair each action code with matching object
 * types, because a mismatch only fails with a ClassCastException when run executes.
 */
package com.garlano.coreprovider.ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.garlano.coreprovider.ads.mibefen.MibeFenConfig;
import com.garlano.coreprovider.ads.banners.BannerAd;
import com.garlano.coreprovider.ads.banners.BannerAdManager;
import com.garlano.ituner.MainApplication;
import com.mibefen.sdk.configuration.AHSdkConfiguration;
import com.mibefen.sdk.configuration.AHSdkDebug;
import com.mibefen.sdk.engine.MibeFen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.shape.e;


/**
 * Runs one of several deferred callbacks, chosen by {@code action}, on {@code target} with {@code payload}.
 * The ad SDKs' own callbacks that were merged in here are left out: nothing in the app calls them.
 */
public final class AdCallbackRunnable implements Runnable {
    /**
     * Codes 0 to 4 select a branch in run; any other value makes run do nothing.
     */
    public final int action;
    public final Object payload;
    public final Object target;

    public AdCallbackRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                MibeFenConfig mibeFenConfig = (MibeFenConfig) payload;

                AHSdkConfiguration.Builder builder =
                        new AHSdkConfiguration.Builder("YOUR_MIBEFEN_API_KEY");

                boolean mute = mibeFenConfig.muteAd;

                AHSdkConfiguration configuration = builder
                        .withDebugConfig(new AHSdkDebug(false))
                        .withMuteAd(mute).build();

                e initListener = new e( 17 );

                // Target must be the MainApplication instance, and payload must be a MibeFenConfig
                // whose muteAd flag is passed into the built configuration.
                MibeFen.initialize((MainApplication)target, configuration, initListener);
                break;
            // The AdRequest.Builder payload is built only when the task runs.
            case 1:
                ((BannerAd) target).adView.loadAd(((AdRequest.Builder) payload).build());
                break;
            case 2:
                ViewGroup adContainer = ((BannerAdManager) target).container;
                // With no container the ad view is not attached anywhere and nothing is shown.
                if (adContainer != null) {
                    // Clearing first leaves the new ad view as the container's only child.
                    adContainer.removeAllViews();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    adContainer.addView((AdView) payload, params);
                    adContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                Toast.makeText(
                        (Activity) target,
                        (String) payload,
                        Toast.LENGTH_SHORT
                ).show();
                break;
            // Differs from case 3 only in the cast; since Activity extends ContextWrapper, this
            // branch accepts either.
            case 4:
                Toast.makeText(
                        (ContextWrapper) target,
                        (String) payload,
                        Toast.LENGTH_SHORT
                ).show();
                break;
        }
    }
}
