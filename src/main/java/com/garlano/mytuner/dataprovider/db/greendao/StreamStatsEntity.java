package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One stream playback attempt, as the listening-stats upload reads it (table app_playback_event): connecting began at start_date, the stream played from play_date.
 */
public class StreamStatsEntity {

    private Long id;
    private long radioId;
    private long streamId;
    private boolean success;
    private String connectingDate;
    private String startDate;
    private String endDate;
    private String errorDescription;
    private boolean hasMetadata;
    private String source;

    public StreamStatsEntity() {
    }

    public StreamStatsEntity(Long id) {
        this.id = id;
    }

    public StreamStatsEntity(Long id, long radioId, long streamId, boolean success, String connectingDate, String startDate, String endDate, String errorDescription, boolean hasMetadata, String source) {
        this.id = id;
        this.radioId = radioId;
        this.streamId = streamId;
        this.success = success;
        this.connectingDate = connectingDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.errorDescription = errorDescription;
        this.hasMetadata = hasMetadata;
        this.source = source;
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

    public long getStreamId() {
        return streamId;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getConnectingDate() {
        return connectingDate;
    }

    public void setConnectingDate(String connectingDate) {
        this.connectingDate = connectingDate;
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

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public boolean getHasMetadata() {
        return hasMetadata;
    }

    public void setHasMetadata(boolean hasMetadata) {
        this.hasMetadata = hasMetadata;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
