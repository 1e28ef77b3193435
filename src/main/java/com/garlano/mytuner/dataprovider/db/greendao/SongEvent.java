package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One song heard on a station, as the player reports it (table app_song_event).
 */
public class SongEvent {

    private Long id;
    private long radioId;
    private long songId;
    private String rawMetadata;
    private boolean actionTaken;
    private String startedAt;
    private String reportedAt;
    private boolean increasedVolume;

    public SongEvent() {
    }

    public SongEvent(Long id) {
        this.id = id;
    }

    public SongEvent(Long id, long radioId, long songId, String rawMetadata, boolean actionTaken, String startedAt, String reportedAt, boolean increasedVolume) {
        this.id = id;
        this.radioId = radioId;
        this.songId = songId;
        this.rawMetadata = rawMetadata;
        this.actionTaken = actionTaken;
        this.startedAt = startedAt;
        this.reportedAt = reportedAt;
        this.increasedVolume = increasedVolume;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getRawMetadata() {
        return rawMetadata;
    }

    public void setRawMetadata(String rawMetadata) {
        this.rawMetadata = rawMetadata;
    }

    public boolean getActionTaken() {
        return actionTaken;
    }

    public void setActionTaken(boolean actionTaken) {
        this.actionTaken = actionTaken;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getReportedAt() {
        return reportedAt;
    }

    public void setReportedAt(String reportedAt) {
        this.reportedAt = reportedAt;
    }

    public boolean getIncreasedVolume() {
        return increasedVolume;
    }

    public void setIncreasedVolume(boolean increasedVolume) {
        this.increasedVolume = increasedVolume;
    }

}
