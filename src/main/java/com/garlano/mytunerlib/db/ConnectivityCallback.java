package com.garlano.mytunerlib.db;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;

import androidx.appcompat.widget.w;

import com.garlano.mytuner.dataprovider.db.greendao.WifiStateSource;
import com.garlano.mytunerlib.network.status.LostStatus;
import com.garlano.mytunerlib.network.status.online.types.ConnectedStatus;
import com.criteo.publisher.csm.s;
import com.cyleren.O8;
import com.cyleren.S3;
import com.cyleren.T3;
import com.cyleren.p8;

import de.geo.truth.I;
import de.geo.truth.V0;
import de.geo.truth.W0;

import java.util.ArrayList;

import kotlinx.coroutines.channels.t;
import kotlinx.coroutines.channels.u;

/**
 * One callback class serves several owners. kind chooses how owner is cast, so an owner of the
 * wrong type for its kind throws ClassCastException on the first callback.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    public final Object owner;
    public final int kind;

    public ConnectivityCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 2:
                // Only kind 2 forwards availability to listeners; other kinds just run the
                // platform default.
                super.onAvailable(network);
                dispatchNetworkAvailable(network);
                break;

            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0: {
                final s owner = (s) this.owner;
                final LostStatus errorState = (LostStatus) owner.b;
                ((t) (u) owner.e).e(errorState);
            } break;

            case 1: {
                // Pushes null, the same value onCapabilitiesChanged sends when the transport is
                // not WiFi.
                final WifiStateSource owner = (WifiStateSource) this.owner;
                ((t) (u) owner.producer).o(null);
            } break;

            case 2: {
                super.onLost(network);
                // Kind 2 notifies the same listeners on loss as on availability.
                dispatchNetworkAvailable(network);
            } break;

            default: {
                final I owner = (I) this.owner;
                final V0 gpsUnavailable = V0.c;
                ((t) (u) owner.b).e(gpsUnavailable);
            } break;
        }
    }

    public void dispatchNetworkAvailable(Network network) {
        final w owner = (w) this.owner;

        // Each list is locked while it is iterated. A listener that changes the same list during
        // the loop throws ConcurrentModificationException, and other code locking the list waits
        // until the loop ends.
        synchronized ((ArrayList) owner.e_3) {
            for (S3 offlineBroadcastListener : (ArrayList<S3>) owner.e_3) {
                offlineBroadcastListener.I(network);
            }
        }

        final w onlineOwner = (w) this.owner;

        synchronized ((ArrayList) onlineOwner.f_3) {
            for (final p8 onlineChecker : (ArrayList<p8>) onlineOwner.f_3) {
                onlineChecker.f.b(O8.CONNECTIVITY_STATE_UPDATED);
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (kind) {
            case 0: {
                final s owner = (s) this.owner;
                final ConnectedStatus connectedState = (ConnectedStatus) owner.c;
                ((t) (u) owner.e).e(connectedState);
            } break;

            case 1: {
                final TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                // Any transport info that is not a WifiInfo, including none, is sent as null.
                final WifiInfo connectionInfo = transportInfo instanceof WifiInfo ? (WifiInfo) transportInfo : null;
                ((t) (u) ((WifiStateSource) this.owner).producer).e(connectionInfo);
            } break;

            case 2: {
                super.onCapabilitiesChanged(network, networkCapabilities);
                final w owner = (w) this.owner;

                synchronized ((ArrayList) owner.d) {
                    for (T3 networkCapabilitiesListener : (ArrayList<T3>) owner.d) {
                        networkCapabilitiesListener.x0(network, networkCapabilities);
                    }
                }
            } break;

            default: {
                final W0 success = W0.b;
                ((t) (u) ((I) this.owner).b).e(success);
            } break;
        }
    }
}
