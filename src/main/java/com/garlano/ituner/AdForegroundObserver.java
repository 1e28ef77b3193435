/*
 * Each time the lifecycle owner starts, calls updateMibeFen on AdManager.adUseCase while holding
 * the AdManager.instance lock, but only if AdManager.isAdActive() returns true.
 */
package com.garlano.ituner;

import com.garlano.ituner.ad.AdManager;

public final class AdForegroundObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {
        synchronized (AdManager.instance) {
            if (AdManager.isAdActive()) {
                com.garlano.ituner.ad.usecase.RemoteAdsConfigurator adConfigurator = AdManager.adUseCase;
                adConfigurator.updateMibeFen();
            }
        }
    }
}
