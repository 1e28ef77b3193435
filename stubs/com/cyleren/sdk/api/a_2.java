package com.cyleren.sdk.api;

/** Stand-in for the network-measurement SDK's switch telling whether it may run on this device. */
public final class a_2 {
    public static boolean a = true;

    private a_2() {
    }
}
