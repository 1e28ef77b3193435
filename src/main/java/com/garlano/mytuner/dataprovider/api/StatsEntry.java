package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * Sends a push token to the catalogue server, with the app's codename and the device token.
 */
public final class StatsEntry {
    @SerializedName("app_codename")
    final String appCodename;
    @SerializedName("device_token")
    final String deviceToken;
    @SerializedName("push_token")
    final String pushToken;

    public StatsEntry(String appCodename, String deviceToken, String pushToken) {
        this.appCodename = appCodename;
        this.deviceToken = deviceToken;
        this.pushToken = pushToken;
    }
}
