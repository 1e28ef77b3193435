package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One station of a station list, at its rank in that list.
 */
public class RadioListDetailEntity {

    private long radio_list;
    private long radio;
    private int rank;

    public RadioListDetailEntity() {
    }

    public RadioListDetailEntity(long radio_list, long radio, int rank) {
        this.radio_list = radio_list;
        this.radio = radio;
        this.rank = rank;
    }

    public long getRadio_list() {
        return radio_list;
    }

    public void setRadio_list(long radio_list) {
        this.radio_list = radio_list;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
