package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A genre of the catalogue.
 */
public class GenreEntity {

    private Long id;
    private String name;

    public GenreEntity() {
    }

    public GenreEntity(Long id) {
        this.id = id;
    }

    public GenreEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
