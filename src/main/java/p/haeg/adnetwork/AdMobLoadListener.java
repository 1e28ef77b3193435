/*
 * Receives AdMob interstitial load results for AdMobInterstitialHolder. On success it resets the
 * holder's dismissed flag, stores the ad in the wrapper, runs tracking and session setup on
 * TaskExecutor, and from that task's completion posts delivery to the app followed by the callback
 * swap. Without a wrapper the ad goes straight to the app with no tracking or swap. Load failures
 * pass straight to the app's callback.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob load callback.
 */
public class AdMobLoadListener extends InterstitialAdLoadCallback {
    private final AdMobInterstitialHolder holder;

    public AdMobLoadListener(AdMobInterstitialHolder holder) {
        this.holder = holder;
    }

    /** Handles ad loaded. */
    private void handleLoadedAd(InterstitialAd interstitialAd) {
        // Without a wrapper there is nothing to track or bind.
        if (holder.adReference == null || holder.adReference.get() == null) return;

        String adapterClassName = (interstitialAd != null) ? interstitialAd.getResponseInfo().getMediationAdapterClassName() : AdSdk.ADMOB.getName();

        AdInfo adInfo = holder.buildAdInfo(holder.adReference.get(), null, null);

        AdResponseTracker.trackResponseInfo(interstitialAd.getResponseInfo(), adInfo);
        AdResponseTracker.trackAd(interstitialAd, adInfo, adapterClassName);
        holder.processLoadedAd(holder.adReference.get().getAdMobInterstitialAd(), adInfo, adapterClassName);

        // The SDK callback is taken from the session only when checkAdSession returns false.
        if (!holder.checkAdSession(holder.adSession, AdFormat.INTERSTITIAL)) {
            holder.adCallback = holder.adSession.getAdCallback();
            if (holder.adCallback != null) {
                holder.adCallback.onAdLoaded(holder.adSession.getAdData());
            }
        }
    }

    private void handleLoadedAdCallback(InterstitialAd interstitialAd) {
        holder.onInterstitialLoaded(interstitialAd);
        // The app's onAdLoaded runs first, so any full-screen callback it sets on the ad is
        // captured here before ours replaces it.
        holder.clientFullScreenCallback = interstitialAd.getFullScreenContentCallback();
        holder.attachFullScreenCallback();
    }

    private void handleLoadedAdWithExtra(InterstitialAd interstitialAd, Object extra) {
        // Delivery is posted as a task rather than run on the executor's completion path.
        ClassPresenceChecker.postTask(() -> {
            handleLoadedAdCallback(interstitialAd);
            return null;
        });
    }

    @Override
    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // A newly loaded ad can be dismissed again.
        holder.dismissed.set(false);

        // No wrapper: the app gets the ad immediately with no tracking and no callback swap.
        if (holder.adReference.get() == null) {
            holder.onAdLoadReceived();
            holder.onInterstitialLoaded(interstitialAd);
            return;
        }

        holder.onAdLoadReceived();
        holder.adReference.get().setInterstitialAd(interstitialAd);

        // Tracking runs as an executor task; the second argument, given the task's result, posts
        // delivery to the app.
        TaskExecutor.getInstance()
                .execute(
                        new AdTask(() -> {
                            handleLoadedAd(interstitialAd);
                            return null;
                        }),
                        result -> handleLoadedAdWithExtra(interstitialAd, result));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (holder.loadCallback != null) holder.loadCallback.onAdFailedToLoad(loadAdError);
    }
}
