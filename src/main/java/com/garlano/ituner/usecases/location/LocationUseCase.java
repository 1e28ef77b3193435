/*
 * Turns the location stored by LocationHelper into a Coordinates value, or returns null when no
 * location has been saved; latitude and longitude are copied into a new Coordinates on each call.
 */
package com.garlano.ituner.usecases.location;

import com.garlano.ituner.location.LocationFix;
import com.garlano.ituner.location.LocationHelper;
import com.garlano.mytuner.dataprovider.db.objects.Coordinates;

public final class LocationUseCase {
    public static final LocationUseCase instance = new LocationUseCase();

    public static Coordinates getLocation() {
        LocationFix location = LocationHelper.getSavedLocation();
        if (location != null) {
            return new Coordinates(location.latitude, location.longitude);
        }
        return null;
    }
}
