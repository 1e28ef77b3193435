// Stand-in under the obfuscated name the app's code uses for the remote configuration service
// (see FirebaseRemoteConfig here): e() = getInstance(), c() = activate().
package com.google.firebase.remoteconfig;

public final class b extends FirebaseRemoteConfig {
    private static final b INSTANCE = new b();

    public static b e() {
        return INSTANCE;
    }

    public void c() {
        activate();
    }
}
