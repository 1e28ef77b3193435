/*
 * Reports, each time it is invoked, whether an ad feature is switched on. It reads the stored
 * configurator's flags at call time, so later changes to them show up on the next call, and the
 * variant fixed at construction chooses which flags count.
 */
package com.garlano.ituner.ad.usecase;

import kotlin.jvm.functions.Function0;

public final class MibeFenAdStateSupplier implements Function0<Boolean> {
    public final int variant;
    public final RemoteAdsConfigurator state;

    public MibeFenAdStateSupplier(RemoteAdsConfigurator remoteAdsConfigurator, int i) {
        this.variant = i;
        this.state = remoteAdsConfigurator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        // Variants 0 and 2 need only mibeFenEnabled. Variant 1 and every unlisted value also need
        // bannersEnabled, and 3 needs interstitialsEnabled, so for example variant 7 behaves
        // exactly like 1.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.state.mibeFenEnabled);
            case 1: {
                RemoteAdsConfigurator configurator = this.state;
                return Boolean.valueOf(configurator.mibeFenEnabled && configurator.mibeFenConfig.bannersEnabled);
            }
            case 2:
                return Boolean.valueOf(this.state.mibeFenEnabled);
            case 3: {
                RemoteAdsConfigurator configurator = this.state;
                return Boolean.valueOf(configurator.mibeFenEnabled && configurator.mibeFenConfig.interstitialsEnabled);
            }
            default: {
                RemoteAdsConfigurator configurator = this.state;
                return Boolean.valueOf(configurator.mibeFenEnabled && configurator.mibeFenConfig.bannersEnabled);
            }
        }
    }
}
