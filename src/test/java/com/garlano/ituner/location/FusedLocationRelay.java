package com.garlano.ituner.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part that Robolectric lacks: the fused location provider of Google Play services. Its
 * client answers the last and the current location with the system location manager's last fix
 * from the network, which the host sets (a test, or the start launcher's -Dlaunch.location). Tests
 * (and the start launcher) install it with {@code @Config(shadows = ...)}.
 */
@Implements(LocationServices.class)
public final class FusedLocationRelay {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (method.getName().equals("getLastLocation") || method.getName().equals("getCurrentLocation")) {
                        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
