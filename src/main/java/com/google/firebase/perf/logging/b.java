package com.google.firebase.perf.logging;

/** The banners' timing (the app's own code under this name): o() is the delay in ms before a shown banner is reloaded. */
public final class b {
    public static long o() {
        return 60_000L;
    }
}
