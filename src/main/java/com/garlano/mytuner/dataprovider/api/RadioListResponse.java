package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * A list of stations from the catalogue server.
 */
public final class RadioListResponse extends ApiResponse {
    private List<RadioDetail> radios;

    public List<RadioDetail> getRadios() {
        return radios;
    }
}
