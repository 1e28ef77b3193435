package com.garlano.mytuner.dataprovider.api;

/**
 * What every row of the catalogue sync has: its id and name.
 */
public abstract class CatalogueEntry {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
