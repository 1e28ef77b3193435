/*
 * Hands out one SharedPreferences per name, built on first request as a CachedPreferences over the
 * context's private preferences file and kept in a static map that one lock guards.
 */
package com.garlano.mytunerlib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;

// Caches one wrapped SharedPreferences instance per preferences name.
public abstract class PreferencesProvider {
    public static final LinkedHashMap preferenceCache = new LinkedHashMap();
    public static final Object lock = new Object();

    public static SharedPreferences getPreferences(Context context, String nome) {
        SharedPreferences preferences;
        synchronized (lock) {
            preferences = (SharedPreferences) preferenceCache.get(nome);
        }
        // The locked re-check means two threads that both saw null still create and store only one
        // instance.
        if (preferences == null) {
            synchronized (lock) {
                preferences = (SharedPreferences) PreferencesProvider.preferenceCache.get(nome);
                if (preferences == null) {
                    String prefKey = org.slf4j.helpers.h.u(context, nome);
                    // Mode 0 is Context.MODE_PRIVATE; prefKey is computed from the context and the
                    // name.
                    CachedPreferences cached = new CachedPreferences(context.getSharedPreferences(nome, 0), prefKey, context);
                    PreferencesProvider.preferenceCache.put(nome, cached);
                    preferences = cached;
                }
            }
        }
        return preferences;
    }
}
