package com.garlano.mytuner.dataprovider.api;

/**
 * A station's place in a station list.
 */
public final class RadioListDetailEntry {
    private long listId;
    private long radioId;
    private int rank;

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
