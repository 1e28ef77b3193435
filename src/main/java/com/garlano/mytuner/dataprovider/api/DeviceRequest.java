package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * Registers this device with the catalogue server, which answers with a device token.
 */
public final class DeviceRequest {
    @SerializedName("device_id")
    final String deviceId;
    @SerializedName("locale")
    final String locale;
    @SerializedName("model")
    final String model;
    @SerializedName("country_code")
    final String countryCode;
    @SerializedName("app_codename")
    final String appCodename;
    @SerializedName("screen_width")
    final int screenWidth;
    @SerializedName("screen_height")
    final int screenHeight;
    @SerializedName("app_version")
    final String appVersion;

    public DeviceRequest(String deviceId, String locale, String model, String countryCode, String appCodename, int screenWidth, int screenHeight, String appVersion) {
        this.deviceId = deviceId;
        this.locale = locale;
        this.model = model;
        this.countryCode = countryCode;
        this.appCodename = appCodename;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.appVersion = appVersion;
    }
}
