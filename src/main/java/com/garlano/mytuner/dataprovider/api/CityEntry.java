package com.garlano.mytuner.dataprovider.api;

/**
 * A city from the catalogue sync; a disabled one is deleted rather than stored.
 */
public final class CityEntry extends CatalogueEntry {
    private long stateId;
    private long countryId;
    private double latitude;
    private double longitude;
    private boolean enabled;

    public long getStateId() {
        return stateId;
    }

    public void setStateId(long stateId) {
        this.stateId = stateId;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
