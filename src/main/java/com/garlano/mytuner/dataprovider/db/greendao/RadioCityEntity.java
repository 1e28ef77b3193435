package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * Links a station to a city it broadcasts in, with its frequency there.
 */
public class RadioCityEntity {

    private long radio;
    private long city;
    private String frequency;

    public RadioCityEntity() {
    }

    public RadioCityEntity(long radio, long city, String frequency) {
        this.radio = radio;
        this.city = city;
        this.frequency = frequency;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public long getCity() {
        return city;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

}
