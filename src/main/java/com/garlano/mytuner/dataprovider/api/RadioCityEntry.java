package com.garlano.mytuner.dataprovider.api;

/**
 * A city a station broadcasts to, with its frequency there.
 */
public final class RadioCityEntry {
    private long cityId;
    private String frequency;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
