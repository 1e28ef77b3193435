package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A music item the user keeps (favourite or recent).
 */
public class GDAOMusic {

    private Long id;
    private String title;

    public GDAOMusic() {
    }

    public GDAOMusic(Long id) {
        this.id = id;
    }

    public GDAOMusic(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
