package com.garlano.mytuner.dataprovider.api;

/**
 * A named station list from the catalogue sync.
 */
public final class RadioListEntry extends CatalogueEntry {
    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
