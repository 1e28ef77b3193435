package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One song heard on a station, as the listening-stats upload reads it (table app_song_event).
 */
public class SongHistoryEntity {

    private Long id;
    private long radioId;
    private long songId;
    private String metadata;
    private boolean wasZapping;
    private String startDate;
    private String endDate;
    private boolean increasedVolume;

    public SongHistoryEntity() {
    }

    public SongHistoryEntity(Long id) {
        this.id = id;
    }

    public SongHistoryEntity(Long id, long radioId, long songId, String metadata, boolean wasZapping, String startDate, String endDate, boolean increasedVolume) {
        this.id = id;
        this.radioId = radioId;
        this.songId = songId;
        this.metadata = metadata;
        this.wasZapping = wasZapping;
        this.startDate = startDate;
        this.endDate = endDate;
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

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean getWasZapping() {
        return wasZapping;
    }

    public void setWasZapping(boolean wasZapping) {
        this.wasZapping = wasZapping;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean getIncreasedVolume() {
        return increasedVolume;
    }

    public void setIncreasedVolume(boolean increasedVolume) {
        this.increasedVolume = increasedVolume;
    }

}
