package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One stream playback attempt, kept until the listening stats are uploaded.
 */
public class GDAOAppPlaybackEvent {

    private Long id;
    private String error_code;
    private String error_domain;
    private String error_description;
    private long stream;
    private boolean success;
    private long radio;
    private String start_date;
    private String end_date;
    private String play_date;
    private boolean metadata;
    private String source;

    public GDAOAppPlaybackEvent() {
    }

    public GDAOAppPlaybackEvent(Long id) {
        this.id = id;
    }

    public GDAOAppPlaybackEvent(Long id, String error_code, String error_domain, String error_description, long stream, boolean success, long radio, String start_date, String end_date, String play_date, boolean metadata, String source) {
        this.id = id;
        this.error_code = error_code;
        this.error_domain = error_domain;
        this.error_description = error_description;
        this.stream = stream;
        this.success = success;
        this.radio = radio;
        this.start_date = start_date;
        this.end_date = end_date;
        this.play_date = play_date;
        this.metadata = metadata;
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_domain() {
        return error_domain;
    }

    public void setError_domain(String error_domain) {
        this.error_domain = error_domain;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public long getStream() {
        return stream;
    }

    public void setStream(long stream) {
        this.stream = stream;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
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

    public String getPlay_date() {
        return play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public boolean getMetadata() {
        return metadata;
    }

    public void setMetadata(boolean metadata) {
        this.metadata = metadata;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // The same columns under the names the stats upload uses.
    public long getRadioId() {
        return getRadio();
    }

    public long getStreamId() {
        return getStream();
    }

    public String getConnectingDate() {
        return getStart_date();
    }

    public String getStartDate() {
        return getPlay_date();
    }

    public String getEndDate() {
        return getEnd_date();
    }

    public String getErrorDescription() {
        return getError_description();
    }

    public boolean getHasMetadata() {
        return getMetadata();
    }
}
