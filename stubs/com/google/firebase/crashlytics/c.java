// Stand-in under the obfuscated name the app's code uses for the crash reporting service:
// a() = getInstance(), b(message) = log, c(throwable) = recordException.
package com.google.firebase.crashlytics;

public final class c extends FirebaseCrashlytics {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public void b(String message) {
        log(message);
    }

    public void c(Throwable throwable) {
        recordException(throwable);
    }
}
