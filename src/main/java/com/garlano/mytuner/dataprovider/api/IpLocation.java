package com.garlano.mytuner.dataprovider.api;

import java.util.List;

/**
 * The device's location as looked up from its IP address: its coordinates and the geocodes
 * (country, region) of that place.
 */
public final class IpLocation {
    public double latitude;
    public double longitude;
    public List<String> geocodes;
}
