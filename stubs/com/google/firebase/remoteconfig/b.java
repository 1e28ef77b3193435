// Stand-in under the obfuscated name the app's code uses for the remote configuration service
// (see FirebaseRemoteConfig here): e() = getInstance(), c() = activate(), h_3.d(key) = getValue(key),
// f(key) = getString(key), a() = fetch(), d() = getInfo() (b: the last fetch's time, 0 as none ran).
package com.google.firebase.remoteconfig;

public final class b extends FirebaseRemoteConfig {
    private static final b INSTANCE = new b();

    public static b e() {
        return INSTANCE;
    }

    public final b h_3 = this;

    public void c() {
        activate();
    }

    public FirebaseRemoteConfigValue d(String key) {
        return getValue(key);
    }

    public String f(String key) {
        return getString(key);
    }

    public com.google.android.gms.tasks.Task<Void> a() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public Info d() {
        return new Info();
    }

    public static final class Info {
        public final long b = 0L;
    }
}
