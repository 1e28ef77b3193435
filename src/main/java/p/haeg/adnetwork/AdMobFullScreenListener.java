/*
 * Forwards AdMob full-screen events for one interstitial to the SDK's adCallback and to the app's
 * own callback stored on AdMobInterstitialHolder, and detaches the ad after dismissal or a failed
 * show. The holder's dismissed flag lets dismissal run once, whether it comes from AdMob or from
 * the holder's blocking path calling onAdDismissedFullScreenContent directly. After dismissal,
 * clearAdReferences is handed to the holder's eventHandler together with the duration-limit event,
 * and it queues the app's dismissal callback and clears the ad from the wrapper.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;

/**
 * AdMob fullscreen content callback.
 * Handles ad lifecycle events including click, dismiss, and impression.
 */
public class AdMobFullScreenListener extends FullScreenContentCallback {
    private final AdMobInterstitialHolder holder;

    public AdMobFullScreenListener(AdMobInterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (holder.adCallback != null) {
            holder.adCallback.onAdClicked();
        }
        if (holder.clientFullScreenCallback != null) {
            holder.clientFullScreenCallback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // compareAndSet lets only the first dismissal through; the flag is reset when an ad loads
        // and in releaseAd.
        if (!holder.dismissed.compareAndSet(false, true)) {
            return;
        }

        super.onAdDismissedFullScreenContent();
        if (holder.adCallback != null) {
            holder.adCallback.onAdClosed();
        }
        // Cleanup is not called directly but passed to runOnEvents with the duration-limit event.
        holder.eventHandler.runOnEvents(
                new AdEvent[]{AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION},
                o -> clearAdReferences());
    }

    /** Handles ad dismissed event. */
    private void handleDismissed() {
        // holder.onAdDismissed runs only when the app supplied its own full-screen callback.
        if (holder.clientFullScreenCallback != null) {
            holder.clientFullScreenCallback.onAdDismissedFullScreenContent();
            holder.onAdDismissed();
        }
    }

    /** Notifies the dismissal and clears ad references. */
    private Unit clearAdReferences() {

        // The app's dismissal callback is posted as a task, while the references below are cleared
        // immediately.
        ClassPresenceChecker.postTask(() -> {
            handleDismissed();
            return null;
        });

        if (holder.adReference.get() != null) {
            InterstitialAd adMobInterstitialAd = holder.adReference.get().getAdMobInterstitialAd();
            if (adMobInterstitialAd != null) {
                // Detaching this callback stops further AdMob events for that ad from reaching
                // this listener.
                adMobInterstitialAd.setFullScreenContentCallback(null);
            }
        }

        if (holder.adReference.get() != null) {
            holder.adReference.get().setInterstitialAd(null);
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        // A failed show goes to the app first, then the ad is detached and cleared as on
        // dismissal, and the holder is told last.
        if (holder.clientFullScreenCallback != null) {
            holder.clientFullScreenCallback.onAdFailedToShowFullScreenContent(adError);
        }

        if (holder.adReference.get() != null) {
            InterstitialAd adMobInterstitialAd = holder.adReference.get().getAdMobInterstitialAd();
            if (adMobInterstitialAd != null) {
                adMobInterstitialAd.setFullScreenContentCallback(null);
            }
        }

        if (holder.adReference.get() != null) {
            holder.adReference.get().setInterstitialAd(null);
        }

        holder.onAdFailedToShow();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (holder.clientFullScreenCallback != null) {
            holder.clientFullScreenCallback.onAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        // Show tracking starts before any callback runs.
        holder.showTracker.start();

        if (holder.adCallback != null) {
            // onAdDisplayed needs the session's ad data, so it is skipped when there is no
            // session.
            if (holder.adSession != null) {
                holder.adCallback.onAdDisplayed(holder.adSession.getAdData());
            }
        }

        if (holder.clientFullScreenCallback != null) {
            holder.clientFullScreenCallback.onAdShowedFullScreenContent();
            // onAdShown runs only when the app supplied its own full-screen callback.
            holder.onAdShown();
        }
    }
}
