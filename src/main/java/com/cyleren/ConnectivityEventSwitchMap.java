/*
 * The table is built once during class initialization; any event not listed keeps 0, which matches
 * no case.
 */
package com.cyleren;

// Maps ConnectivityEvent ordinals to the case indices of switches over that enum.
public abstract class ConnectivityEventSwitchMap {
    public static final int[] $SwitchMap$com$cyleren$ConnectivityEvent;

    static {
        int[] map = new int[ConnectivityEvent.values().length];
        // Catching NoSuchFieldError lets the table build even if a listed constant is absent at
        // run time; that entry just stays 0.
        try {
            map[ConnectivityEvent.CELLULAR_CONNECTED_STATE_UPDATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConnectivityEvent.WIFI_CONNECTED_STATE_UPDATED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConnectivityEvent.WIFI_ON_OFF.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConnectivityEvent.CONNECTIVITY_STATE_UPDATED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ConnectivityEvent.CONNECTIVITY_CHANGE_UPDATED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$cyleren$ConnectivityEvent = map;
    }
}
