// Stand-in under the obfuscated name the app's code uses for the remote configuration service
// (see FirebaseRemoteConfig here): e() = getInstance(), c() = activate(), h_3.d(key) = getValue(key),
// f(key) = getString(key), a() = fetchAndActivate(), d() = getInfo() (b: the last fetch's time, 0 as
// none ran); fields: a = the application's context, c = the executor of its tasks, f_3 = the store of
// defaults (d(values) adds them), setConfigSettings keeps the settings.
package com.google.firebase.remoteconfig;

public final class b extends FirebaseRemoteConfig {
    private static final b INSTANCE = new b();

    public static b e() {
        INSTANCE.a = currentContext();
        return INSTANCE;
    }

    public final b h_3 = this;
    public android.content.Context a;
    public final java.util.concurrent.Executor c = com.google.firebase.concurrent.h.INSTANCE;
    public final Defaults f_3 = new Defaults();
    public androidx.media3.exoplayer.video.r settings = new androidx.media3.exoplayer.video.r();

    private static android.content.Context currentContext() {
        try {
            return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public synchronized void setConfigSettings(androidx.media3.exoplayer.video.r settings) {
        this.settings = settings;
    }

    public final class Defaults {
        public com.google.android.gms.tasks.Task<com.google.firebase.remoteconfig.internal.d> d(com.google.firebase.remoteconfig.internal.d values) {
            synchronized (b.this) {
                for (java.util.Iterator<String> keys = values.b.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    defaults.put(key, values.b.optString(key));
                }
            }
            return com.google.android.gms.tasks.Tasks.forResult(values);
        }
    }

    public void c() {
        activate();
    }

    public FirebaseRemoteConfigValue d(String key) {
        return getValue(key);
    }

    public String f(String key) {
        return getString(key);
    }

    public com.google.android.gms.tasks.Task<Boolean> a() {
        return fetchAndActivate();
    }

    public Info d() {
        return new Info();
    }

    public static final class Info {
        public final long b = 0L;
    }
}
