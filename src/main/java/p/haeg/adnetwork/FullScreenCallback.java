/*
 * Relays Google Mobile Ads full-screen events for a rewarded ad to two listeners held by a
 * RewardedAdAdapter: the adapter's internal callback and the publisher's own
 * FullScreenContentCallback kept in fullScreenCallback. Dismissal is reported at most once per
 * load through the adapter's shared dismissed flag. Cleanup after dismissal runs only when the
 * adapter's event handler reacts to ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION. Both dismissal and
 * show failure detach this callback from the wrapped RewardedAd and drop the ad from the wrapper,
 * and a successful show rebuilds the adapter's adRef before the internal callback is told.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public class FullScreenCallback extends FullScreenContentCallback {
        /**
         * Every piece of state read here lives on the adapter: both callbacks, the weak wrapper
         * reference, the dismissed flag and the event handler.
         */
        public final RewardedAdAdapter adapter;

        public FullScreenCallback(RewardedAdAdapter adapter) {
            super();
            this.adapter = adapter;

        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // The internal callback hears the click first, then the publisher; either may be
            // absent.
            if (adapter.callback != null) adapter.callback.onAdClicked();
            if (adapter.fullScreenCallback != null) adapter.fullScreenCallback.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // The adapter resets dismissed only on a new load or on release, so a second dismissal
            // for the same ad returns here without notifying anyone.
            if (adapter.dismissed.get()) return;
            adapter.dismissed.set(true);
            super.onAdDismissedFullScreenContent();
            if (adapter.callback != null) {
                adapter.callback.onAdClosed();
            }

            // The cleanup lambda ignores its bundle and runs only when the handler invokes it for
            // this event, so publisher notification and detaching wait on the handler.
            adapter.eventHandler.onEvents(new AdEvent[]{AdEvent.ON_FULLSCREEN_AD_EXCEEDED_LIMIT_DURATION}, bundle -> {
                return cleanupAd();
            });


        }

        private Unit cleanupAd() {
            // The publisher notification is posted rather than called inline, while the detaching
            // below runs at once.
            ClassPresenceChecker.post(() -> {
                onDismissed();
                return Unit.INSTANCE;
            });
            // Clearing the GMA callback stops later events from that ad reaching this object.
            if (adapter.adWeakRef.get() != null && adapter.adWeakRef.get().getGamRewardedAd() != null) {
                adapter.adWeakRef.get().getGamRewardedAd().setFullScreenContentCallback(null);
            }

            if (adapter.adWeakRef.get() != null) {
                adapter.adWeakRef.get().setRewardedAd(null);
            }
            return Unit.INSTANCE;
        }

        private void onDismissed() {
            // onDismissReported is called only when a publisher callback exists, so a dismissal
            // with no publisher listener is not counted as reported.
            if (adapter.fullScreenCallback != null) {
                adapter.fullScreenCallback.onAdDismissedFullScreenContent();
                adapter.onDismissReported();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Show failure is not guarded by dismissed and reaches the publisher directly rather
            // than through a post.
            if (adapter.fullScreenCallback != null) {
                adapter.fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
            }
            if (adapter.adWeakRef.get() != null && adapter.adWeakRef.get().getGamRewardedAd() != null) {
                adapter.adWeakRef.get().getGamRewardedAd().setFullScreenContentCallback(null);
            }

            if (adapter.adWeakRef.get() != null) {
                adapter.adWeakRef.get().setRewardedAd(null);
            }
            adapter.onShowFailed();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            if (adapter.fullScreenCallback != null) adapter.fullScreenCallback.onAdImpression();

        }

        /**
         * Precondition: both the wrapper in adWeakRef and adapter.callback must be non-null; the
         * only caller here checks both first.
         */
        public final void updateRewardInfo() {
            AdDataRequest<?> rewardInfo =
                    new AdDataRequest<>(
                            new WeakReference<>(adapter.adWeakRef.get().getGamRewardedAd()),
                            adapter.callback.getAdData().getCreativeId(),
                            adapter.callback.getAdData().getAdNetworkName(),
                            adapter.gamAd,
                            null
                    );
            adapter.adRef = AdDataFactory.Companion.create(rewardInfo);

        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            // The container is marked shown before any listener runs, whether or not a listener
            // exists.
            adapter.adContainer.markShown();

            if (adapter.callback != null && adapter.adWeakRef.get() != null) {
                // adRef is rebuilt before onAdShown is delivered.
                updateRewardInfo();
                adapter.callback.onAdShown(adapter.adWeakRef.get().getGamRewardedAd());
            }

            if (adapter.fullScreenCallback != null) {
                adapter.fullScreenCallback.onAdShowedFullScreenContent();
                // As with dismissal, the show counts as reported only when a publisher callback
                // exists.
                adapter.onShowReported();
            }

        }
    }
