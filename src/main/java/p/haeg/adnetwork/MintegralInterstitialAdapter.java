/*
 * Wraps a Mintegral interstitial handler so that its listener slot holds an internal listener
 * which reports load, click, show and close to the shared AdCallback and then forwards each event
 * to the publisher's listener. The publisher's listener is obtained from the handler by
 * reflection, and release puts it back on the handler in place of the internal one. The AdCallback
 * is created only on a successful load, so click, show or close events before that reach only the
 * publisher.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

public class MintegralInterstitialAdapter extends BaseAdAdapter<MBInterstitialHandler> {
    /**
     * The publisher's listener; when null, events stop at the internal callback.
     */
    public InterstitialListener interstitialListener = null;

    public final InterstitialListener mintegralListener = new InterstitialListener() {
        @Override
        public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
            onLoadFinished();
            // A fresh callback is built on every successful load, replacing any earlier one; since
            // createAdInfo gets a null network name, the info's ad unit id is null.
            callback = new InterstitialAdCallback(new AdCallbackConfig(
                    adContainer,
                    createAdInfo(adWeakRef.get(), null, null),
                    adWeakRef.get(),
                    eventHandler,
                    ahListener,
                    null,
                    inAppBidding)
            );
            // The handler itself is passed as the loaded ad object.
            callback.onAdLoaded(adWeakRef.get());

            if (interstitialListener != null) {
                interstitialListener.onInterstitialLoadSuccess(mBridgeIds);
            }
        }

        @Override
        public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String msg) {
            // Load and show failures go only to the publisher; the internal callback is not told.
            if (interstitialListener != null) {
                interstitialListener.onInterstitialLoadFail(mBridgeIds, msg);
            }
        }

        @Override
        public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
            if (callback != null) {
                callback.onAdClicked();
            }
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdClick(mBridgeIds);
            }
        }

        @Override
        public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
            if (callback != null) {
                // Here the MBridgeIds value, not the handler, is passed as the shown ad.
                callback.onAdShown(mBridgeIds);
            }
            if (interstitialListener != null) {
                interstitialListener.onInterstitialShowSuccess(mBridgeIds);
            }
        }

        @Override
        public void onInterstitialShowFail(MBridgeIds mBridgeIds, String msg) {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialShowFail(mBridgeIds, msg);
            }
        }

        @Override
        public void onInterstitialClosed(MBridgeIds mBridgeIds) {
            if (callback != null) {
                callback.onAdClosed();
            }
            if (interstitialListener != null) {
                interstitialListener.onInterstitialClosed(mBridgeIds);
            }
        }
    };

    public MintegralInterstitialAdapter(@NonNull AdConfig3 adConfig) {
        super(adConfig);
        setup();
    }

    @Override
    public void extractPublisherListener() {
        // Reads the InterstitialListener found under the Mintegral listener id in the current
        // handler.
        interstitialListener = ReflectionExtractor.extract(
                ReflectionId.MINTEGRAL_INTERSTITIAL_LISTENER_OBJECT,
                InterstitialListener.class,
                adWeakRef.get(),
                3
        );
    }

    @Override
    public void attachInternalListener() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            // Replaces whatever listener the handler had, so the publisher's listener must already
            // be captured for forwarding to work.
            adWeakRef.get().setInterstitialListener(mintegralListener);
        }
    }

    @Nullable
    @Override
    public Object getInjectedListener() {
        return null;
    }

    @NonNull
    @Override
    public AdInfo createAdInfo(MBInterstitialHandler adBaseView, String networkName, Object adListener) {
        AdInfo info = new AdInfo(AdSdk.MINTEGRAL, adBaseView, AdFormat.INTERSTITIAL);
        // The networkName argument becomes the ad unit id.
        info.setAdUnitId(networkName);
        return info;
    }

    @Override
    public void release() {
        if (adWeakRef != null && adWeakRef.get() != null) {
            // Restoring the publisher listener, possibly null, before the base release means the
            // handler no longer calls into this adapter.
            adWeakRef.get().setInterstitialListener(interstitialListener);
        }
        super.release();
        // Cleared only after the base release has run.
        interstitialListener = null;
    }

}
