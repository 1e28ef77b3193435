/*
 * Listens for Wi-Fi supplicant, Wi-Fi network and connectivity-change broadcasts. Each one is
 * recorded through eventSink as a detailed-state string, the wall-clock time of receipt and a
 * state string. createIntentFilter supplies the three actions, and onReceive picks a branch for
 * each; null or unknown actions are ignored. The constructor body takes the sink from the shared
 * AppComponents and creates it there if it is absent.
 */
package com.cyleren;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import java.util.Objects;

public final class ConnectivityReceiver extends BaseReceiver implements ReceiverCallback {
    /**
     * Field initializers run after the BaseReceiver constructor, so appComponents is read only
     * once that constructor has returned.
     */
    public final com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b eventLogger = this.appComponents.getSharedScheduler();

    public final com.criteo.publisher.csm.s eventSink;

    @Override
    public final IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.eventLogger.getClass();
        // Taken once up front, so the recorded time is when the broadcast arrived, whichever
        // branch runs.
        long currentTimeMillis = System.currentTimeMillis();
        String action = intent.getAction();
        com.criteo.publisher.csm.s sink = this.eventSink;
        if (action != null) {
            // String switch on the hash code: each case constant is the hash of the action its
            // equals check confirms, and the equals check rejects other strings that share that
            // hash. Anything unmatched falls out without recording.
            switch (action.hashCode()) {
                case -1172645946:
                    if (!action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        intent.getAction();
                        break;
                    }
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    // Events with no networkInfo extra, or with a network type other than 1, are
                    // dropped.
                    if (networkInfo != null && networkInfo.getType() == 1) {
                        NetworkInfo.State state = networkInfo.getState();
                        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                        Objects.toString(state);
                        Objects.toString(detailedState);
                        // Arguments go in the order detailed state, timestamp, then coarse state;
                        // the CONNECTIVITY_CHANGE and STATE_CHANGE branches are otherwise
                        // identical.
                        sink.d0(detailedState.toString(), currentTimeMillis, state.toString());
                        break;
                    }
                    break;
                case -343630553:
                    if (!action.equals("android.net.wifi.STATE_CHANGE")) {
                        intent.getAction();
                        break;
                    }
                    NetworkInfo networkInfo2 = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    if (networkInfo2 != null && networkInfo2.getType() == 1) {
                        NetworkInfo.State state2 = networkInfo2.getState();
                        NetworkInfo.DetailedState detailedState2 = networkInfo2.getDetailedState();
                        Objects.toString(state2);
                        Objects.toString(detailedState2);
                        sink.d0(detailedState2.toString(), currentTimeMillis, state2.toString());
                        break;
                    }
                    break;
                case 233521600:
                    if (!action.equals("android.net.wifi.supplicant.STATE_CHANGE")) {
                        intent.getAction();
                        break;
                    } else {
                        SupplicantState supplicantState = (SupplicantState) intent.getParcelableExtra("newState");
                        // A broadcast without a newState extra returns without recording anything.
                        if (supplicantState == null) {
                            return;
                        }
                        // The supplicant state is mapped to a NetworkInfo detailed state, so this
                        // branch records the same kind of value as the others, with the raw
                        // supplicant state name in the last slot.
                        NetworkInfo.DetailedState detailedStateOf = WifiInfo.getDetailedStateOf(supplicantState);
                        Objects.toString(detailedStateOf);
                        supplicantState.toString();
                        sink.d0(detailedStateOf.toString(), currentTimeMillis, supplicantState.toString());
                        return;
                    }
                default:
                    intent.getAction();
                    break;
            }
        } else {
            intent.getAction();
        }
    }

    /**
     * Reuses the wifiStateRecorder already held by appComponents and creates one with argument 22
     * only when none exists, so receivers sharing those components write to one recorder.
     */
    public ConnectivityReceiver() {
        AppComponents components = this.appComponents;
        if (components.wifiStateRecorder == null) {
            components.wifiStateRecorder = new com.criteo.publisher.csm.s(22);
        }
        com.criteo.publisher.csm.s sink = components.wifiStateRecorder;
        this.eventSink = sink == null ? null : sink;
    }
}
