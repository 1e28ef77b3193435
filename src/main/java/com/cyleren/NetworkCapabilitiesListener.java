/*
 * Receives a network together with its changed capabilities.
 */
package com.cyleren;

import android.net.Network;
import android.net.NetworkCapabilities;

public interface NetworkCapabilitiesListener {
    void onNetworkCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities);
}
