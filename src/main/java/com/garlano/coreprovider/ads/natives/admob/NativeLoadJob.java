package com.garlano.coreprovider.ads.natives.admob;

import io.reactivex.functions.Cancellable;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Holds the coroutine job started for one native ad load, and cancels it when the load is cancelled.
 */
public final class NativeLoadJob implements Cancellable {
    public final Job job;
    public NativeLoadJob(Job job, AdMobNativeRequest request) {
        this.job = job;
    }

    @Override
    public void cancel() {
        job.cancel((CancellationException) null);
    }
}
