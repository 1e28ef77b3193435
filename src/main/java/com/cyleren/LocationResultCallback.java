/*
 * Location Services callback that forwards each LocationResult to a LocationHandler.
 */
package com.cyleren;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultCallback extends LocationCallback {
    public final int mode;

    public final LocationHandler listener;

    public LocationResultCallback(LocationHandler locationHandler, int mode) {
        super();
        this.mode = mode;
        this.listener = locationHandler;
    }

    /**
     * Both mode values behave the same: the result goes to the listener unchanged.
     */
    @Override
    public final void onLocationResult(LocationResult locationResult) {
        switch (this.mode) {
            case 0:
                locationResult.toString();
                this.listener.handleLocationResult(locationResult);
                return;
            default:
                locationResult.toString();
                this.listener.handleLocationResult(locationResult);
                return;
        }
    }
}
