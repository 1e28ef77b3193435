package com.garlano.mytuner.dataprovider.api;

/**
 * The answer to a device registration: the token that later requests carry.
 */
public final class DeviceResponse extends ApiResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
