/*
 * Implements FusedLocationClient with no backing location service. Every method returns a Task
 * that has already succeeded with a null result. Requests, callbacks, loopers and pending intents
 * are accepted but never stored or used, so nothing is ever delivered. Code awaiting these tasks
 * finishes at once and must handle a null value.
 */
package com.garlano.mytunerlib.request.location.config.impl.fallback.noop;

import android.app.PendingIntent;
import android.os.Looper;

import com.garlano.mytunerlib.request.FusedLocationClient;
import com.garlano.mytunerlib.request.location.config.ProductRequest;
import com.garlano.mytunerlib.sync.records.location.LocationUpdateCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StubFusedLocationClient implements FusedLocationClient {
    @Override
    public final Task requestLocationUpdates2(ProductRequest request, LocationUpdateCallback callback, Looper looper) {
        // The callback is never invoked, so a caller waiting for updates through it gets none.
        return Tasks.forResult(null);
    }

    @Override
    public final Task checkLocationSettings(LocationUpdateCallback request) {
        return Tasks.forResult(null);
    }

    @Override
    public final Task flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public final Task getCurrentLocation(int i, CancellationToken cancellationToken) {
        // The priority and cancellation token are ignored. The task succeeds with null rather than
        // failing, so callers cannot tell "no fix" from "no provider".
        return Tasks.forResult(null);
    }

    @Override
    public final Task getLastLocation() {
        // A caller that reads the result gets null, meaning no last known location.
        return Tasks.forResult(null);
    }

    @Override
    public final Task requestPendingUpdates(ProductRequest locationRequest, PendingIntent pendingIntent) {
        // The pending intent is never fired.
        return Tasks.forResult(null);
    }

    @Override
    public final Task removeLocationUpdates(PendingIntent intent) {
        return Tasks.forResult(null);
    }
}
