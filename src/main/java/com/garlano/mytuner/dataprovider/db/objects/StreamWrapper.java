package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;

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

    public boolean didPlay() {
        return didPlay;
    }

    /** Stores this failed attempt for the stats upload: the error, where it played and from where it was opened. */
    public void reportError(DaoSession daoSession, String errorMessage, String radioName, String source) {
        AppPlaybackEvent.reportStreamError(this, daoSession, radioName, errorMessage, source);
    }

    /** Stores this attempt, which played, for the stats upload. */
    public void reportSuccess(DaoSession daoSession, String source) {
        AppPlaybackEvent.reportStreamSuccess(this, daoSession, source);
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
