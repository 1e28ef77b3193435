/*
 * Serves a loaded InMobi banner to the shared banner pipeline by answering each query from either
 * AdInfo or AdHandler: view, placement, size, ids, click URL and creative. The network SDK is
 * fixed to INMOBI while the mediator comes from AdInfo. Load events are handed to the handler, and
 * release unhooks the view's hierarchy listener before releasing both helpers.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class InMobiBannerAdapter extends BaseBannerAdapter implements BannerCallback {

    /**
     * The banner object is held weakly and cleared on release.
     */
    public final WeakReference<Object> adRef;
    public final AdInfo adInfo;
    public final AdHandler adHandler;

    public InMobiBannerAdapter(Object ad, AdInfo adInfo, AdHandler adHandler){
        adRef = new WeakReference<>(ad);
        this.adInfo = adInfo;
        this.adHandler = adHandler;
    }

    @Override
    public void stop() {}

    @Override
    public void start() {

    }

    @Nullable
    @Override
    public ViewGroup getAdView() {
        // Returns null when the ad object in AdInfo is not a ViewGroup, so callers must cope with
        // a banner that has no view.
        if (adInfo.getAdObject() instanceof ViewGroup){
            return (ViewGroup) adInfo.getAdObject();
        } else return null;
    }

    @Nullable
    @Override
    public String getPlacementId() {
        return adInfo.getPlacementId();
    }

    @Nullable
    @Override
    public String getClickUrl() {
        return adHandler.getClickUrl();
    }

    @NonNull
    @Override
    public AdSize2 getAdSize() {
        return adInfo.getAdSize(AdFormat.BANNER);
    }

    @Nullable
    @Override
    public ExtractorResult<?> getExtractor() {
        // The handler itself serves as the extractor.
        return adHandler;
    }

    @Nullable
    @Override
    public String getAdId(@Nullable Object ad) {
        // AdInfo's id wins whenever it is non-empty; for example, with AdInfo returning "" or null
        // for this mediator and INMOBI, the handler's id is returned instead.
        if (!TextUtils.isEmpty(adInfo.getAdId(getMediatorSdk(), getAdNetworkSdk()))){
            return adInfo.getAdId(getMediatorSdk(), getAdNetworkSdk());
        } else {
            return adHandler.getAdId();
        }
    }

    @Override
    public void updateActivity(Activity activity) {

    }

    @Override
    public void release() {
        // Any hierarchy change listener is removed from the view before the reference is cleared.
        if (adRef.get() != null && adRef.get() instanceof ViewGroup){
            ((ViewGroup) adRef.get()).setOnHierarchyChangeListener(null);
        }
        adRef.clear();
        adHandler.release();
        adInfo.release();
    }

    @NonNull
    @Override
    public String getAdUnitId() {
        return adInfo.getAdUnitId();
    }

    @NonNull
    @Override
    public AdSdk getAdNetworkSdk() {
        return AdSdk.INMOBI;
    }

    @NonNull
    @Override
    public AdSdk getMediatorSdk() {
        return adInfo.getMediatorSdk();
    }

    @Override
    public void onAdLoaded(@Nullable Object ad) {
        // The handler receives the loaded ad wrapped in a WeakReference.
        adHandler.onAdLoaded(new WeakReference<>(ad));
    }

    @Nullable
    @Override
    public String getMetadata() {
        return null;
    }

    @Nullable
    @Override
    public String getCreativeId() {
        return adHandler.getCreativeId();
    }

    @Nullable
    @Override
    public String getCustomData() {
        return null;
    }

    @Nullable
    @Override
    public AdCallback getAdCallback() {
        if (adHandler != null) return adHandler.getAdCallback();
        else return null;
    }
}
