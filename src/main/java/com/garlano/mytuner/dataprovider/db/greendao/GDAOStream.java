package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One stream address of a station; rank orders a station's streams.
 */
public class GDAOStream {

    private Long id;
    private long radio;
    private int quality;
    private String url;
    private int rank;

    public GDAOStream() {
    }

    public GDAOStream(Long id) {
        this.id = id;
    }

    public GDAOStream(Long id, long radio, int quality, String url, int rank) {
        this.id = id;
        this.radio = radio;
        this.quality = quality;
        this.url = url;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
