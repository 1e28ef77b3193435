package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's location as looked up from its IP address: its coordinates and the geocodes
 * (country, region) of that place.
 */
public final class IpLocation {
    public double latitude;
    public double longitude;
    @SerializedName("codes")
    public List<String> geocodes;
}
