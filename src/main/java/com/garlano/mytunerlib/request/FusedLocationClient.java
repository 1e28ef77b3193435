/*
 * Declares the location operations. Updates go either to a callback on a given Looper or to a
 * PendingIntent, each with a matching removal, and there are flush, current-location and
 * last-location queries. Every operation returns a Task, and both registration overloads may throw
 * ReflectiveWrapperException.
 */
package com.garlano.mytunerlib.request;

import android.app.PendingIntent;
import android.os.Looper;

import com.garlano.mytunerlib.common.ReflectiveWrapperException;
import com.garlano.mytunerlib.request.location.spec.ProductRequest;
import com.garlano.mytunerlib.sync.records.location.LocationUpdateCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationClient {
    /**
     * Removal must use the same callback or PendingIntent that was registered, since those are the
     * only handles the remove methods accept.
     */
    public abstract Task requestLocationUpdates(ProductRequest request, LocationUpdateCallback callback, Looper looper) throws ReflectiveWrapperException;
    public abstract Task removeLocationUpdates(LocationUpdateCallback callback);
    public abstract Task flushLocations();
    public abstract Task getCurrentLocation(int priority, CancellationToken cancellationToken);
    public abstract Task getLastLocation();
    public abstract Task requestLocationUpdates(ProductRequest request, PendingIntent pendingIntent) throws ReflectiveWrapperException;
    public abstract Task removeLocationUpdates(PendingIntent pendingIntent);
}
