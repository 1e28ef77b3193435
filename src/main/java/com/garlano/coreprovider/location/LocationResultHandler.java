/*
 * Turns one callback argument into a resumption of a stored continuation, with kind choosing how.
 * Kind 0 reads a Location and resumes with j wrapping a GeoPoint; every other kind casts the
 * argument to Throwable and resumes with Unit.INSTANCE.
 */
package com.garlano.coreprovider.location;

import android.location.Location;

import kotlin.Unit;
import kotlin.j;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.n;

public final class LocationResultHandler implements Function1 {
    public final int kind;
    public final n continuation;

    public LocationResultHandler(n cancellableContinuation, int i) {
        this.kind = i;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch resumes the continuation and then returns Unit.INSTANCE to the caller of
        // invoke.
        switch (this.kind) {
            case 0: {
                // Resumes with the location's coordinates, or null when no location is known
                Location location = (Location) obj;
                GeoPoint geoPoint = location != null ? new GeoPoint(location.getLatitude(), location.getLongitude()) : null;
                j result = new j(geoPoint);
                this.continuation.resumeWith(result);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                this.continuation.resumeWith(unit);
                return unit;
            }
        }
    }
}
