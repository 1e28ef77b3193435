package com.garlano.coreprovider.ads.natives.admob;

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration;
import com.facebook.internal.security.a_2;

public final class AdMobNativeRequest extends a_2 {
    public final SimpleAdsConfiguration placement;
    /**
     * When true, the loaded ad is handled in a coroutine. Otherwise it is handled directly on the
     * callback.
     */
    public final boolean useCoroutines;

    public AdMobNativeRequest(SimpleAdsConfiguration placement, boolean useCoroutines) {
        this.placement = placement;
        this.useCoroutines = useCoroutines;
    }
}
