package com.garlano.mytuner.dataprovider.db.objects;

import java.util.Date;

/**
 * One playback attempt of a stream: its address, the stored stream it comes from (or -1), and the
 * dates and outcome that the listening statistics report.
 */
public class StreamWrapper {

    private final long streamId;
    private final String url;
    private Date startDate;
    private Date endDate;
    private Date playDate;
    private boolean didPlay;
    private boolean hasMetadata;

    public StreamWrapper(Stream stream) {
        streamId = stream.getId();
        url = stream.getUrl();
    }

    public StreamWrapper(URLWrapper urlWrapper) {
        streamId = -1;
        url = urlWrapper.getUrl();
    }

    public long getStreamId() {
        return streamId;
    }

    public String getUrl() {
        return url;
    }

    /** An attempt fails until the stream has played. */
    public boolean didFail() {
        return !didPlay;
    }

    public void setDidPlay(boolean didPlay) {
        this.didPlay = didPlay;
    }

    public boolean hasMetadata() {
        return hasMetadata;
    }

    public void setHasMetadata(boolean hasMetadata) {
        this.hasMetadata = hasMetadata;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getPlayDate() {
        return playDate;
    }

    public void setStartDateToNow() {
        startDate = new Date();
    }

    public void setPlayDateToNow() {
        playDate = new Date();
    }

    public void setEndDateToNow() {
        endDate = new Date();
    }
}
