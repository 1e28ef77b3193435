package com.garlano.coreprovider.ads.natives.admob;

import kotlinx.coroutines.B0;

/**
 * Holds the coroutine job started for one native ad load.
 */
public final class NativeLoadJob {
    public final B0 job;
    public NativeLoadJob(B0 job, AdMobNativeRequest request) {
        this.job = job;
    }
}
