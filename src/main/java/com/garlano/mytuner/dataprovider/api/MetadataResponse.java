package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * The metadata server's answer: status 0 and what each station asked for plays at the time asked.
 */
public final class MetadataResponse {
    private int status;
    private List<ApiSessionInfo> items;

    public int getStatus() {
        return status;
    }

    public List<ApiSessionInfo> getItems() {
        return items;
    }
}
