package com.airbnb.lottie.model.layer;

/** The app's own helpers under this name: u(type) names an app-open load error type (1 to 6). */
public final class e {
    public static String u(int type) {
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "EXCEPTION";
            case 3:
                return "INTERNAL_ERROR";
            case 4:
                return "INVALID_REQUEST";
            case 5:
                return "NETWORK_ERROR";
            case 6:
                return "NO_FILL";
            default:
                return "null";
        }
    }
}
