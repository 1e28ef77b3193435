package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A named list of stations (region list); rank orders the lists.
 */
public class RadioListEntity {

    private Long id;
    private String name;
    private int rank;

    public RadioListEntity() {
    }

    public RadioListEntity(Long id) {
        this.id = id;
    }

    public RadioListEntity(Long id, String name, int rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
