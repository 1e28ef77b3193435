package com.garlano.mytuner.dataprovider.api;

/**
 * One station from the catalogue server; radio is null when the server knows no such station.
 */
public final class RadioDetailResponse extends ApiResponse {
    private RadioDetail radio;

    public RadioDetail getRadio() {
        return radio;
    }
}
