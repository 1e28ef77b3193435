package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One song heard on a station, kept until the listening stats are uploaded.
 */
public class GDAOAppSongEvent {

    private Long id;
    private long radio;
    private long song;
    private String metadata;
    private boolean was_zapping;
    private String start_date;
    private String end_date;
    private boolean increased_volume;

    public GDAOAppSongEvent() {
    }

    public GDAOAppSongEvent(Long id) {
        this.id = id;
    }

    public GDAOAppSongEvent(Long id, long radio, long song, String metadata, boolean was_zapping, String start_date, String end_date, boolean increased_volume) {
        this.id = id;
        this.radio = radio;
        this.song = song;
        this.metadata = metadata;
        this.was_zapping = was_zapping;
        this.start_date = start_date;
        this.end_date = end_date;
        this.increased_volume = increased_volume;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public long getSong() {
        return song;
    }

    public void setSong(long song) {
        this.song = song;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean getWas_zapping() {
        return was_zapping;
    }

    public void setWas_zapping(boolean was_zapping) {
        this.was_zapping = was_zapping;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public boolean getIncreased_volume() {
        return increased_volume;
    }

    public void setIncreased_volume(boolean increased_volume) {
        this.increased_volume = increased_volume;
    }

    // The same columns under the names the player and the stats upload use.
    public long getRadioId() {
        return getRadio();
    }

    public void setRadioId(long radioId) {
        setRadio(radioId);
    }

    public long getSongId() {
        return getSong();
    }

    public void setSongId(long songId) {
        setSong(songId);
    }

    public String getRawMetadata() {
        return getMetadata();
    }

    public void setRawMetadata(String rawMetadata) {
        setMetadata(rawMetadata);
    }

    public boolean getActionTaken() {
        return getWas_zapping();
    }

    public void setActionTaken(boolean actionTaken) {
        setWas_zapping(actionTaken);
    }

    public boolean getWasZapping() {
        return getWas_zapping();
    }

    public boolean getIncreasedVolume() {
        return getIncreased_volume();
    }

    public void setIncreasedVolume(boolean increasedVolume) {
        setIncreased_volume(increasedVolume);
    }

    public String getStartedAt() {
        return getStart_date();
    }

    public void setStartedAt(String startedAt) {
        setStart_date(startedAt);
    }

    public String getStartDate() {
        return getStart_date();
    }

    public String getReportedAt() {
        return getEnd_date();
    }

    public void setReportedAt(String reportedAt) {
        setEnd_date(reportedAt);
    }

    public String getEndDate() {
        return getEnd_date();
    }
}
