/*
 * Adapts a third-party interstitial SDK to the Google Mobile Ads mediation interface.
 * loadInterstitial validates one server parameter, resolves an app key, replaces any existing
 * interstitial and starts loading. showAd later displays the interstitial only when it reports
 * ready. The interstitial field is the only shared state; checkDestroyCurrentAd clears it on
 * reload and again in finalize. getError maps SDK errors to AdError values under a fixed domain.
 */
package com.tappx.sdk.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.content.h;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.tappx.internal.ServerKeyResolver;
import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;

import java.util.Locale;

public class AdmobInterstitialRenderer implements MediationInterstitialAd {

    /**
     * These are the codes reported under DOMAIN, and 1 is used both for a missing server parameter
     * and for an unresolvable app key.
     */
    private static final int ERROR_CODE_INVALID_SERVER_PARAMETER = 1;
    private static final int ERROR_CODE_NO_FILL = 2;
    private static final int ERROR_CODE_NETWORK_ERROR = 3;
    private static final int ERROR_UNDEFINED = 4;
    private static final int ERROR_PLAYBACK_ERROR = 5;
    /**
     * This is the key under which the server parameters bundle carries the configuration string
     * that resolveKey parses.
     */
    private static final String SERVER_PARAMETER = "parameter";
    private static final String DOMAIN = "com.tappx.mediation.google";
    private TappxInterstitial interstitial;

    public AdmobInterstitialRenderer() {
    }

    /**
     * Static entry point to the private getError, letting code outside the class map an error
     * through a given renderer.
     */
    public static AdError mapError(AdmobInterstitialRenderer Interstitial, final TappxAdError code) {
        return Interstitial.getError(code);
    }

    public void loadInterstitial(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        final String data = mediationInterstitialAdConfiguration.getServerParameters().getString(SERVER_PARAMETER);
        // A null or empty parameter fails before any request is built or any existing interstitial
        // is destroyed.
        if (data == null || data.isEmpty()) {
            h.k(ERROR_CODE_INVALID_SERVER_PARAMETER, "Invalid server parameter", DOMAIN, mediationAdLoadCallback);
            return;
        } else {
            AdRequest adRequest = new AdRequest();
            adRequest.mediator("googlead");
            // resolveKey receives the request after the mediator tag is set, and that same request
            // is the one loaded below.
            String key = new ServerKeyResolver().resolveKey(data, adRequest);
            if (key == null || key.isEmpty()) {
                h.k(ERROR_CODE_INVALID_SERVER_PARAMETER, "Missing App key", DOMAIN, mediationAdLoadCallback);
                return;
            } else {
                // The previous interstitial is destroyed only once a valid key is known, so a
                // failed key lookup keeps the old one.
                this.checkDestroyCurrentAd();
                this.interstitial = new TappxInterstitial(mediationInterstitialAdConfiguration.getContext(), key);
                // Listener that reports the load result to the mediation callback
                this.interstitial.setListener(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b(6, this, mediationAdLoadCallback));
                this.interstitial.loadAd(adRequest);
                return;
            }
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing is skipped silently while the ad is not ready, and the context argument is not
        // used.
        if (this.interstitial.isReady()) {
            this.interstitial.show();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.checkDestroyCurrentAd();
    }

    /**
     * Leaves interstitial null whether or not one existed.
     */
    private void checkDestroyCurrentAd() {
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }

        this.interstitial = null;
    }

    @NonNull
    private AdError getError(TappxAdError code) {
        switch (code) {
            case NO_FILL:
                return new AdError(ERROR_CODE_NO_FILL, "No Fill", DOMAIN);
            case NETWORK_ERROR:
                return new AdError(ERROR_CODE_NETWORK_ERROR, "Network error", DOMAIN);
            default:
                // Unhandled errors become code 4 with the lower-cased enum text. Locale.US keeps
                // that text stable across device languages.
                return new AdError(ERROR_UNDEFINED, code.toString().toLowerCase(Locale.US), DOMAIN);
        }
    }

}
