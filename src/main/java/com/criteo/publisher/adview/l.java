package com.criteo.publisher.adview;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Merged holder. As a screen's media controller of the playback service's session: A(callback)
 * registers a callback, n() the metadata, o() the playback state, q() the transport controls.
 * As the ads' settings (no arguments): a the resources, b_4 the default preferences, p() the time
 * the last interstitial was dismissed (-1 for none), m(key) the stored interstitial frequency cap of
 * an ad unit's nickname ("all" for the cap over all of them), n(key, cap) stores it and k(key)
 * drops it. With two arguments it holds them in a and b_4.
 */
public class l {

    public final MediaControllerCompat controller;
    public Object a;
    public Object b_4;

    public l(Context context, MediaSessionCompat.Token token) {
        controller = new MediaControllerCompat(context, token);
    }

    public l() {
        controller = null;
    }

    public l(Object a, Object b_4) {
        controller = null;
        this.a = a;
        this.b_4 = b_4;
    }

    public long p() {
        android.content.SharedPreferences preferences = (android.content.SharedPreferences) b_4;
        if (preferences == null) {
            return -1L;
        }
        String key = ((android.content.res.Resources) a).getString(com.tordato.radios.mx.R.string.pref_key_other_last_interstitial_dismissed);
        return preferences.getLong(key, -1L);
    }

    public com.garlano.coreprovider.ads.domain.FrequencyCapPrefsCounter m(String key) {
        android.content.SharedPreferences preferences = (android.content.SharedPreferences) b_4;
        String json = preferences == null ? null : preferences.getString(FREQUENCY_CAP_KEY + key, null);
        if (json == null) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(json, com.garlano.coreprovider.ads.domain.FrequencyCapPrefsCounter.class);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    public void n(String key, com.garlano.coreprovider.ads.domain.FrequencyCapPrefsCounter cap) {
        android.content.SharedPreferences preferences = (android.content.SharedPreferences) b_4;
        if (preferences == null) {
            return;
        }
        if (cap == null) {
            k(key);
        } else {
            preferences.edit().putString(FREQUENCY_CAP_KEY + key, new com.google.gson.Gson().toJson(cap)).apply();
        }
    }

    public void k(String key) {
        android.content.SharedPreferences preferences = (android.content.SharedPreferences) b_4;
        if (preferences != null) {
            preferences.edit().remove(FREQUENCY_CAP_KEY + key).apply();
        }
    }

    private static final String FREQUENCY_CAP_KEY = "appgen.ads.frequency_cap.";

    public void A(MediaControllerCompat.Callback callback) {
        if (callback != null) {
            controller.registerCallback(callback);
        }
    }

    public MediaMetadataCompat n() {
        return controller.getMetadata();
    }

    public PlaybackStateCompat o() {
        return controller.getPlaybackState();
    }

    public MediaControllerCompat.TransportControls q() {
        return controller.getTransportControls();
    }
}
