/*
 * Adapts a third-party banner SDK to the Google Mobile Ads mediation interface. loadBanner reads
 * one server parameter, resolves an app key from it, then builds and loads a banner, and getView
 * hands that same banner view to the mediation layer. The banner field holds at most one banner,
 * and any previous one is destroyed before a new one is made. getError turns the SDK's error enum
 * into AdError values under a fixed domain.
 */
package com.tappx.sdk.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.content.h;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.tappx.internal.AdSizeMapper;
import com.tappx.internal.ServerKeyResolver;
import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;

import java.util.Locale;

public class AdmobBannerRenderer implements MediationBannerAd {

    /**
     * Static bridge to the private getError, so code outside this class can map an error through a
     * given renderer instance.
     */
    public static AdError mapError(AdmobBannerRenderer bannerRenderer, final TappxAdError code) {
        return bannerRenderer.getError(code);
    }

    private TappxBanner banner;

    public AdmobBannerRenderer() {
    }

    /**
     * These are the error codes reported under DOMAIN, and code 1 covers both a missing server
     * parameter and a missing app key.
     */
    private static final int ERROR_CODE_INVALID_SERVER_PARAMETER = 1;
    private static final int ERROR_CODE_NO_FILL = 2;
    private static final int ERROR_CODE_NETWORK_ERROR = 3;

    private static final int ERROR_UNDEFINED = 4;
    private static final int ERROR_PLAYBACK_ERROR = 5;
    private static final String SERVER_PARAMETER = "parameter";
    private static final String DOMAIN = "com.tappx.mediation.google";

    public void loadBanner(MediationBannerAdConfiguration mediationBannerAdConfiguration, final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {

        final String data = mediationBannerAdConfiguration.getServerParameters().getString(SERVER_PARAMETER);
        // A null or empty parameter stops here, before any request is built or any existing banner
        // is destroyed.
        if (data == null || data.isEmpty()) {
            h.k(ERROR_CODE_INVALID_SERVER_PARAMETER, "Invalid server parameter", DOMAIN, mediationAdLoadCallback);
            return;
        }
        final AdRequest adRequest = new AdRequest();
        // The mediator tag is set before resolveKey, which also receives adRequest, and this same
        // request is the one loaded at the end.
        adRequest.mediator("googlead");
        final String key = new ServerKeyResolver().resolveKey(data, adRequest);
        // A null or empty resolved key also returns early, so the current banner is left in place.
        if (key == null || key.isEmpty()) {
            h.k(ERROR_CODE_INVALID_SERVER_PARAMETER, "Missing App key", DOMAIN, mediationAdLoadCallback);
            return;
        }
        // The old banner is destroyed only once a valid key is known, so repeated calls leave only
        // the newly created banner referenced.
        this.checkDestroyCurrentAd();
        this.banner = new TappxBanner(mediationBannerAdConfiguration.getContext(), key);
        this.banner.setAdSize(new AdSizeMapper().toTappxAdSize(mediationBannerAdConfiguration.getAdSize()));
        // Listener that reports the load result to the mediation callback
        this.banner.setListener(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b(5, this, mediationAdLoadCallback));
        this.banner.loadAd(adRequest);
    }

    @Override
    @NonNull
    public View getView() {
        // Returns the banner made by the last loadBanner, so the mediation layer shows the same
        // view that was loaded.
        return this.banner;
    }

    /**
     * Clears the field even when it was already null, so afterwards banner is null in every case.
     */
    private void checkDestroyCurrentAd() {
        if (this.banner != null) {
            this.banner.destroy();
        }
        this.banner = null;
    }

    @NonNull
    private AdError getError(TappxAdError code) {
        switch (code) {
            case NO_FILL:
                return new AdError(ERROR_CODE_NO_FILL, "No Fill", DOMAIN);
            case NETWORK_ERROR:
                return new AdError(ERROR_CODE_NETWORK_ERROR, "Network error",
                        DOMAIN);
            default:
                // Other errors become code 4 with the lower-cased enum text. Locale.US keeps that
                // text the same whatever the device language, since in a Turkish locale "I" would
                // not lower-case to "i".
                return new AdError(ERROR_UNDEFINED, code.toString().toLowerCase(Locale.US), DOMAIN);

        }
    }
}
