// Stand-in for the ads SDK's load error (see AdView here): the code and message of a failed load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + getCode() + ", message=" + getMessage() + ")";
    }
}
