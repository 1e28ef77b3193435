package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A session start or end, as the usage tracker writes it (table app_usage_event).
 */
public class SessionRecord {

    private Long id;
    private String sessionNumber;
    private String timestamp;
    private boolean isStart;

    public SessionRecord() {
    }

    public SessionRecord(Long id) {
        this.id = id;
    }

    public SessionRecord(Long id, String sessionNumber, String timestamp, boolean isStart) {
        this.id = id;
        this.sessionNumber = sessionNumber;
        this.timestamp = timestamp;
        this.isStart = isStart;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getIsStart() {
        return isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

}
