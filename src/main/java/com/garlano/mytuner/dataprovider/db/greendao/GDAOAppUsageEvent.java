package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A session start (startup) or end, kept until the listening stats are uploaded.
 */
public class GDAOAppUsageEvent {

    private Long id;
    private String session_id;
    private String date;
    private boolean startup;

    public GDAOAppUsageEvent() {
    }

    public GDAOAppUsageEvent(Long id) {
        this.id = id;
    }

    public GDAOAppUsageEvent(Long id, String session_id, String date, boolean startup) {
        this.id = id;
        this.session_id = session_id;
        this.date = date;
        this.startup = startup;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getStartup() {
        return startup;
    }

    public void setStartup(boolean startup) {
        this.startup = startup;
    }

    // The same columns under the names the session savers and the stats upload use.
    public String getSessionNumber() {
        return getSession_id();
    }

    public void setSessionNumber(String sessionNumber) {
        setSession_id(sessionNumber);
    }

    public String getSessionId() {
        return getSession_id();
    }

    public String getTimestamp() {
        return getDate();
    }

    public void setTimestamp(String timestamp) {
        setDate(timestamp);
    }

    public boolean getIsStart() {
        return getStartup();
    }

    public void setIsStart(boolean isStart) {
        setStartup(isStart);
    }

    public boolean getStarted() {
        return getStartup();
    }
}
