package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A session start or end, as the listening-stats upload reads it (table app_usage_event).
 */
public class RadioPlayEntity {

    private Long id;
    private String sessionId;
    private String date;
    private boolean started;

    public RadioPlayEntity() {
    }

    public RadioPlayEntity(Long id) {
        this.id = id;
    }

    public RadioPlayEntity(Long id, String sessionId, String date, boolean started) {
        this.id = id;
        this.sessionId = sessionId;
        this.date = date;
        this.started = started;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

}
