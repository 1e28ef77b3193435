package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * An audio device the app played on, kept until the listening stats are uploaded.
 */
public class DeviceEntity {

    private Long id;
    private String name;
    private String date;

    public DeviceEntity() {
    }

    public DeviceEntity(Long id) {
        this.id = id;
    }

    public DeviceEntity(Long id, String name, String date) {
        this.id = id;
        this.name = name;
        this.date = date;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
