/*
 * Pairs a native ad's placement with useCoroutines, which makes the listener route each loaded ad
 * through a coroutine.
 */
package com.garlano.coreprovider.ads.natives.admob;

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration;

public final class AdMobNativeRequest {
    public final SimpleAdsConfiguration placement;
    public final boolean useCoroutines;

    public AdMobNativeRequest(SimpleAdsConfiguration placement, boolean useCoroutines) {
        this.placement = placement;
        this.useCoroutines = useCoroutines;
    }
}
