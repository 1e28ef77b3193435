package com.garlano.mytuner.dataprovider.api;

/**
 * A named station list from the catalogue sync.
 */
public final class RadioListEntry {
    private long id;
    private String name;
    private int rank;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
