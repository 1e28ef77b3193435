/*
 * Opens the preferences file named by v.b(context) in mode 0, which is Context.MODE_PRIVATE, and
 * keeps beside it the key of the personalized-ads consent preference.
 */
package com.garlano.coreprovider.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.v;

public final class ConsentPreferences {
    public final String consentKey;
    public final SharedPreferences prefs;

    public ConsentPreferences(Context context) {
        this.prefs = context.getSharedPreferences(v.b(context), 0);
        this.consentKey = "pref_other_consent_personalized_ads";
    }
}
