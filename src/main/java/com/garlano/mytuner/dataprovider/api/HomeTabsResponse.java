package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * The home screen's tabs for a country, from the catalogue server.
 */
public final class HomeTabsResponse extends ApiResponse {
    private List<HomeTabResponse> tabs;

    public List<HomeTabResponse> getTabs() {
        return tabs;
    }
}
