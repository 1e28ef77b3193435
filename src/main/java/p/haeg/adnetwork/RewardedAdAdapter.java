/*
 * Wraps a GAM rewarded ad, held as an AHGamRewardedAd in adWeakRef, so load and full-screen events
 * pass through the adapter before reaching the publisher. On a successful load it stores the
 * RewardedAd in the wrapper, picks the mediated adapter class name and runs ad-info extraction as
 * a TaskExecutor task. After that task completes, the publisher's load callback is notified and a
 * FullScreenCallback replaces the publisher's full-screen callback on the ad. An
 * ON_AD_BLOCKING_ON_DISPLAY event drives the same once-only dismissal path as a user close, and
 * release restores the publisher's callback and clears listeners and flags.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.mediators.gam.rewarded.AHGamRewardedAd;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public class RewardedAdAdapter extends BaseAdAdapter<AHGamRewardedAd> {

    /**
     * Shared with FullScreenCallback: true once a dismissal has been reported, reset on each load
     * and on release.
     */
    public final AtomicBoolean dismissed = new AtomicBoolean(false);

    public RewardedAdLoadCallback loadCallback;
    /**
     * The publisher's full-screen callback, read from the loaded ad in notifyLoaded.
     */
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Receives onAdBlocked only until loading finishes, because onLoadFinished clears it.
     */
    public AdEventListener parentListener;

    public RewardedAdLoadCallback loadListener = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // parentListener is cleared before the ad is processed.
            onLoadFinished();
            handleAdLoaded(rewardedAd);

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);

            // Load failure goes straight to the publisher; handleAdLoaded does not run.
            if (loadCallback != null) {
                loadCallback.onAdFailedToLoad(loadAdError);
            }
        }
    };

    /**
     * FullScreenCallback reads this adapter's fields at event time, so later changes to the
     * callbacks are seen.
     */
    public FullScreenContentCallback fullScreenListener = new FullScreenCallback(this);

    public GamRewardedFactory gamAd;

    public List<BlockingListener<?>> blockingListeners;


    public RewardedAdAdapter(@NonNull AdConfig3 adConfig, AdEventListener parentListener) {
        super(adConfig);
        this.parentListener = parentListener;
        init(adConfig);
    }

    @Override
    public void extractPublisherListener() {
        // no need to do anything here
    }

    private void notifyLoaded(RewardedAd rewardedAd) {
        // onLoadReported runs only when a publisher load callback exists.
        if (loadCallback != null) {
            loadCallback.onAdLoaded(rewardedAd);
            onLoadReported();
        }
        // The publisher's callback must be read before attachInternalListener replaces it on the
        // ad, or it would be lost.
        fullScreenCallback = rewardedAd.getFullScreenContentCallback();
        attachInternalListener();
    }

    /**
     * Used when the wrapper is gone: no load is reported and no callback is captured or attached.
     */
    private void forwardLoaded(RewardedAd rewardedAd) {
        if (loadCallback != null) {
            loadCallback.onAdLoaded(rewardedAd);
        }
    }

    /**
     * Routes a blocking-driven close through the same once-only dismissal path as a user close.
     */
    private void notifyDismissed() {
        fullScreenListener.onAdDismissedFullScreenContent();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Re-reads the GAM rewarded config after the base refresh.
        initGamAd();
    }

    @Nullable
    @Override
    public Object getInternalLoadListener() {
        return loadListener;
    }

    @Nullable
    @Override
    public Object getInjectedListener() {
        return getInternalLoadListener();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        parentListener = null;

    }

    @Override
    public void attachInternalListener() {
        // Without an internal callback nothing would be relayed, so the publisher's callback stays
        // on the ad.
        if (adWeakRef.get() != null && adWeakRef.get().getGamRewardedAd() != null && callback != null) {
            adWeakRef.get().getGamRewardedAd().setFullScreenContentCallback(fullScreenListener);
        }
    }

    public final void initGamAd() {
        // The GAM rewarded config must be a GamRewardedFactory, or this cast throws
        // ClassCastException.
        gamAd = (GamRewardedFactory) SettingsProvider.getInstance()
                .getConfig(AdSdk.GAM, AdFormat.REWARDED);
    }

    public final void initBlockingListeners() {
        blockingListeners = new ArrayList<>();
        // When the event handler fires this event, destroyAdAsync closes the ad for the publisher
        // via notifyDismissed.
        blockingListeners.add(new BlockingListener<Boolean>(AdEvent.ON_AD_BLOCKING_ON_DISPLAY, this::destroyAdAsync));
        // Without an event handler the list is built but never registered, so blocking events
        // never reach this adapter.
        if (eventHandler != null) {
            eventHandler.addListeners(blockingListeners);
        }
    }

    public final void init(AdConfig3 adConfig) {
        initGamAd();
        initBlockingListeners();
        // The config's publisher listener must be a RewardedAdLoadCallback or null, or this cast
        // throws.
        this.loadCallback = (RewardedAdLoadCallback) adConfig.getPublisherListener();
        // setup runs last, once the load callback and blocking listeners exist.
        setup();
    }

    public RewardedAdAdapter(@NonNull AdConfig3 adConfig) {
        super(adConfig);
        init(adConfig);
    }

    @NonNull
    @Override
    public AdInfo createAdInfo(AHGamRewardedAd ahGamRewardedAd, String adUnitId, Object extra) {
        RewardedAd rewardedAd = ahGamRewardedAd.getGamRewardedAd();
        // With no RewardedAd in the wrapper yet, the previous adUnitId is kept and AdInfo gets a
        // null ad object.
        if (rewardedAd != null) {
            this.adUnitId = rewardedAd.getAdUnitId();
        }
        return new AdInfo(AdSdk.GAM, rewardedAd, AdFormat.REWARDED, this.adUnitId);
    }

    @Override
    public void release() {
        // Uses the same condition as attachInternalListener, so the publisher's callback is put
        // back only where the internal one could have replaced it.
        if (adWeakRef.get() != null && adWeakRef.get().getGamRewardedAd() != null && callback != null) {
            adWeakRef.get().getGamRewardedAd().setFullScreenContentCallback(fullScreenCallback);
        }
        fullScreenCallback = null;
        // After this, getInternalLoadListener and getInjectedListener return null.
        loadListener = null;
        fullScreenListener = null;
        dismissed.set(false);
        super.release();
        loadCallback = null;
        parentListener = null;

    }

    @Override
    public void handleAdLoaded(@Nullable Object ad) {
        // dismissed is reset and the container marked loaded even when the ad is null.
        dismissed.set(false);
        adContainer.markLoaded();
        if (ad == null) return;
        RewardedAd rewardedAd = (RewardedAd) ad;
        if (adWeakRef.get() == null) {
            // The wrapper is gone, so the ad only goes on to the publisher
            ClassPresenceChecker.post(() -> {
                forwardLoaded(rewardedAd);
                return Unit.INSTANCE;
            });

            return;
        }

        adWeakRef.get().setRewardedAd(rewardedAd);
        adWeakRef.get().setRewardedAd(rewardedAd);
        String adapterClassName = null;
        try {
            // The first response with no error and a non-empty class name wins; for example,
            // responses [failed A, ok B, ok C] give B.
            for (AdapterResponseInfo adapterResponse : rewardedAd.getResponseInfo().getAdapterResponses()) {
                if (adapterResponse.getAdError() == null && !TextUtils.isEmpty(adapterResponse.getAdapterClassName())) {
                    adapterClassName = adapterResponse.getAdapterClassName();
                    break;
                }

            }
        } catch (Exception e) {
            AdLogger.log(e);
        }

        // If no response qualifies or reading them throws, GAM's own name is used.
        if (adapterClassName == null) {
            adapterClassName = AdSdk.GAM.getName();
        }

        String finalAdapterClassName = adapterClassName;
        // Extraction runs as a task whose completion posts notifyLoaded, so the publisher hears of
        // the load only after handleLoaded finishes.
        TaskExecutor.getInstance().execute(new AdTask(() -> {
            handleLoaded(rewardedAd, finalAdapterClassName);
            return Unit.INSTANCE;
        }), result -> {
            onTaskCompleted(rewardedAd, result);
            return Unit.INSTANCE;
        });

    }

    private void handleLoaded(RewardedAd rewardedAd, String finalAdapterClassName) {
        if (adWeakRef != null && adWeakRef.get() != null) {
            AdInfo adInfo = createAdInfo(adWeakRef.get(), null, null);
            GamAdInfoExtractor.extractResponseInfo(rewardedAd.getResponseInfo(), adInfo);
            GamAdInfoExtractor.extractAdInfo(rewardedAd, adInfo, finalAdapterClassName);
            processLoadedAd(adWeakRef.get().getGamRewardedAd(), adInfo, finalAdapterClassName);

            // The callback comes from the config only when this rewarded load was not already
            // handled, and only then gets onAdLoaded.
            if (!isLoadHandled(adConfig, AdFormat.REWARDED)) {
                callback = adConfig.getEventCallback();
                if (callback != null) {
                    callback.onAdLoaded(adConfig.getLoadedAdObject());
                }
            }
        }

    }

    private void onTaskCompleted(RewardedAd rewardedAd, Object result) {
        // The task result is not used; only the ad is passed on.
        ClassPresenceChecker.post(() -> {
            notifyLoaded(rewardedAd);
            return Unit.INSTANCE;
        });
    }

    public final Unit destroyAdAsync(boolean shouldDestroy) {
        try {
            // Any exception from scheduling is logged, and the method still returns Unit.
            ClassPresenceChecker.execute(() -> notifyDismissed());
        } catch (Exception e) {
            AdLogger.log(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit onAdBlocked(@NonNull AdBlockReason[] reason) {
        super.onAdBlocked(reason);
        // Read once into a local so the null check and the call use the same value.
        AdEventListener currentParentListener = this.parentListener;
        if (currentParentListener != null) {
            currentParentListener.onAdBlocked(reason);
        }
        return Unit.INSTANCE;

    }
}
