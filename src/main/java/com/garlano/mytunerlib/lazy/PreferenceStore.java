/*
 * Wraps a SharedPreferences instance and holds a set of l values. Most of them are built from
 * shared supplier constants, and two from PreferenceKeySupplier instances bound to this store.
 * buildKey joins the keyPrefix value and a key's b member with an underscore, and saveLong writes
 * a long straight to the preferences.
 */
package com.garlano.mytunerlib.lazy;

import android.content.SharedPreferences;

import androidx.media3.container.e;

import kotlin.l;

public final class PreferenceStore implements com.garlano.mytunerlib.core.storage.settings.prefs.api.PreferenceSource {

    public static final l defaultKey;
    public final SharedPreferences prefs;
    public final l trackKey;
    public final l volumeKey;
    public final l bitrateKey;
    public final l qualityKey;
    public final l equalizerKey;
    public final l shuffleKey;
    public final l repeatKey;
    public final l crossfadeKey;
    public final l gaplessKey;
    public final l normalizeKey;
    public final l keyPrefix;
    public final l resumeKey;
    public final l sleepKey;
    public final l startupKey;
    public final l historyKey;

    static {
        defaultKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.customRadios);
    }

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.trackKey = new l(LazyDefaults.RADIOS_KEY);
        // PreferenceKeySupplier is given this store itself, constructed with 1 here and 0 for
        // qualityKey.
        this.volumeKey = new l(new PreferenceKeySupplier(this, 1));
        this.bitrateKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.playing);
        this.qualityKey = new l(new PreferenceKeySupplier(this, 0));
        this.equalizerKey = new l(com.garlano.mytunerlib.sync.params.ExtraKeyProvider.CALENDAR_KEY);
        this.shuffleKey = new l(LazyDefaults.OS_PUSH_TOKEN_KEY);
        this.repeatKey = new l(LazyDefaults.ARTIST_KEY);
        this.crossfadeKey = new l(LazyDefaults.LOGGER_LEVEL_ONE);
        this.gaplessKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel2);
        this.normalizeKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel3);
        this.keyPrefix = new l(LazyDefaults.LOGGER_LEVEL_FOUR);
        this.resumeKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel5);
        this.sleepKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel6);
        this.startupKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel7);
        this.historyKey = new l(com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier.logLevel8);
    }

    public final String buildKey(e key) {
        // If keyPrefix yields "p" and key.b is x, the result is "p_x"; a null prefix would produce
        // "null_x" through string concatenation.
        return ((String) this.keyPrefix.getValue()) + "_" + key.b;
    }

    public final void saveLong(long value, String key) {
        // commit() writes synchronously on the calling thread before returning; the value comes
        // before the key in this method's parameters.
        this.prefs.edit().putLong(key, value).commit();
    }
}
