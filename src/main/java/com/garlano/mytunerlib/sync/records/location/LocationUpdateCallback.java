/*
 * Handles location results from Google Play services by a mode fixed at construction, and the
 * target object must match that mode. Mode 1 expects an object of type d whose b_4 field holds a
 * LocationProvider, and it records the newest fix there. Every other mode expects a
 * LocationsListener. Mode 0 drops the locations that u0.p flags, the default branch passes the
 * list through h.e, and either way the listener is invoked only when something remains.
 */
package com.garlano.mytunerlib.sync.records.location;

import android.location.Location;

import com.airbnb.lottie.network.d;
import com.garlano.mytunerlib.location.listeners.LocationsListener;
import com.obrazo.sdk.utils.location.LocationProvider;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.crashlytics.internal.model.u0;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.n;
import kotlin.collections.w;

import org.slf4j.helpers.h;

public final class LocationUpdateCallback extends LocationCallback {
    /**
     * Chooses the branch: 0 and 1 are special cases, and every other value, negative included,
     * takes the default branch.
     */
    public final int mode;
    public final Object target;

    public LocationUpdateCallback(Object obj, int i) {
        super();
        this.mode = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        Collection collection;
        Collection collection2;
        switch (this.mode) {
            case 0:
                if (locationResult == null) {
                    // A null result is replaced here rather than dereferenced, so the branch still
                    // reaches the emptiness check.
                    collection = w.a;
                } else {
                    ArrayList locations = n.B0(locationResult.getLocations());
                    ArrayList arrayList = new ArrayList();
                    for (Location location : (ArrayList<Location>) locations) {
                        // Locations matched by u0.p are left out
                        Location location2 = u0.p(location) ? null : location;
                        if (location2 != null) {
                            arrayList.add(location2);
                        }
                    }
                    collection = arrayList;
                }
                // The listener is never called with an empty collection, for example when every
                // location was filtered out.
                if (!collection.isEmpty()) {
                    ((LocationsListener) this.target).invoke(collection);
                    return;
                }
                return;
            case 1:
                Location lastLocation = locationResult.getLastLocation();
                // A result without a last location leaves the provider's stored location
                // unchanged.
                if (lastLocation != null) {
                    ((LocationProvider) ((d) this.target).b_4).d = lastLocation;
                }
                super.onLocationResult(locationResult);
                return;
            default:
                if (locationResult == null) {
                    collection2 = w.a;
                } else {
                    collection2 = h.e(n.B0(locationResult.getLocations()));
                }
                if (!collection2.isEmpty()) {
                    ((LocationsListener) this.target).invoke(collection2);
                    return;
                }
                return;
        }
    }
}
