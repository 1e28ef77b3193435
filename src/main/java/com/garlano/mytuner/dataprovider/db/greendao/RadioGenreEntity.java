package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * Links a station to one of its genres.
 */
public class RadioGenreEntity {

    private long radio;
    private long genre;

    public RadioGenreEntity() {
    }

    public RadioGenreEntity(long radio, long genre) {
        this.radio = radio;
        this.genre = genre;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public long getGenre() {
        return genre;
    }

    public void setGenre(long genre) {
        this.genre = genre;
    }

}
