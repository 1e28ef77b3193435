/*
 * Wraps an AdMob interstitial so the SDK can watch and block it while the app keeps its own
 * callbacks. It creates the internal load and full-screen listeners, takes the app's load callback
 * from the config, and on load swaps the app's FullScreenContentCallback for its own, keeping the
 * app's in clientFullScreenCallback for forwarding. A blocking listener for
 * ON_AD_BLOCKING_ON_DISPLAY drives a dismissal through the same path AdMob would use. releaseAd
 * unregisters that listener, puts the app's callback back on the ad and drops the references.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * AdMob interstitial holder.
 *
 * <p>Handles interstitial ad lifecycle, callbacks, and blocking.
 */
public class AdMobInterstitialHolder
        extends BaseAdAdapter<AHAdMobInterstitialAd> {

    /**
     * The listener AdMob should report loads to, exposed through getInternalLoadCallback.
     */
    public InterstitialAdLoadCallback internalLoadCallback;
    /**
     * The app's load callback; the config's listener must be an InterstitialAdLoadCallback or the
     * constructor fails with a ClassCastException.
     */
    public InterstitialAdLoadCallback loadCallback;
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Read from the loaded ad before this SDK's callback replaces it, and restored on the ad in
     * releaseAd.
     */
    public FullScreenContentCallback clientFullScreenCallback;

    public List<BlockingListener<?>> blockingCallbacks;

    /**
     * Shared with AdMobFullScreenListener so that a blocked dismissal and a later real one run
     * only once.
     */
    public final AtomicBoolean dismissed = new AtomicBoolean(false);

    public AdMobInterstitialHolder(@NonNull AdConfig3 adConfig) {
        super(adConfig);
        internalLoadCallback = new AdMobLoadListener(this);
        fullScreenCallback = new AdMobFullScreenListener(this);
        registerBlockingCallbacks();
        loadCallback = (InterstitialAdLoadCallback) adConfig.getAdListener();
        initLoadCallback();
    }

    @Override
    public void prepare() {}

    /**
     * Registers blocking callbacks.
     */
    public final void registerBlockingCallbacks() {
        // Builds a new list each call and registers it only if the base class has an eventHandler.
        blockingCallbacks = new ArrayList<>();

        BlockingListener<Boolean> impressionBlocking =
                new BlockingListener<>(
                        AdEvent.ON_AD_BLOCKING_ON_DISPLAY,
                        this::onBlockingOnDisplay);

        blockingCallbacks.add(impressionBlocking);

        if (eventHandler != null) {
            eventHandler.registerListeners(blockingCallbacks);
        }
    }

    /** Dismisses the ad when it gets blocked on display. */
    public final Unit onBlockingOnDisplay(boolean blocked) {
        // The blocked value is not checked, so any such event dismisses the ad; failures in
        // running the task are logged.
        try {
            ClassPresenceChecker.runTask(
                    () -> {
                        notifyDismissed();
                        return null;
                    });
        } catch (Exception e) {
            AdLogger.log(e);
        }

        return Unit.INSTANCE;
    }

    private void notifyDismissed() {
        // Goes through this SDK's listener, so onAdClosed and the app's dismissal fire as if AdMob
        // had dismissed the ad.
        fullScreenCallback.onAdDismissedFullScreenContent();
    }

    @Nullable
    @Override
    public Object getInternalLoadCallback() {
        return internalLoadCallback;
    }

    @Override
    public void attachFullScreenCallback() {
        // Attached only when the wrapper, the AdMob ad and adCallback all exist; otherwise the
        // app's callback stays on the ad.
        if (adReference.get() != null && adReference.get().getAdMobInterstitialAd() != null && adCallback != null) {
            adReference.get()
                    .getAdMobInterstitialAd()
                    .setFullScreenContentCallback(fullScreenCallback);
        }
    }

    public final void onInterstitialLoaded(@NonNull InterstitialAd interstitialAd) {
        // onAdLoadedInternal runs only when the app gave a load callback.
        if (loadCallback != null) {
            loadCallback.onAdLoaded(interstitialAd);
            onAdLoadedInternal();
        }
    }

    @NonNull
    public AdInfo buildAdInfo(AHAdMobInterstitialAd baseAd, String encodedData, Object interstitialAdLoadCallback) {
        InterstitialAd ad = baseAd.getAdMobInterstitialAd();
        if (ad != null) {
            // The unit id is refreshed from the ad when there is one; otherwise the earlier value
            // is used.
            adUnitId = ad.getAdUnitId();
        }
        return new AdInfo(AdSdk.ADMOB, ad, AdFormat.INTERSTITIAL, adUnitId);
    }

    @Override
    public void releaseAd() {
        // Restores the app's callback on the same condition attach used, so the app keeps
        // receiving events after release.
        if (eventHandler != null) {
            eventHandler.unregisterListeners(blockingCallbacks);
        }
        if (adReference.get() != null) {
            InterstitialAd baseAd = adReference.get().getAdMobInterstitialAd();
            if (baseAd != null && adCallback != null) {
                baseAd.setFullScreenContentCallback(clientFullScreenCallback);
            }
            adReference.get().releaseResources();
        }
        clientFullScreenCallback = null;

        internalLoadCallback = null;
        fullScreenCallback = null;
        loadCallback = null;
        // Reset so a reused holder can handle a dismissal again.
        dismissed.set(false);
        super.releaseAd();
    }
}
