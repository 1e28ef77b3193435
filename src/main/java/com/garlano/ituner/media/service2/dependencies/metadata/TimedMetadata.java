package com.garlano.ituner.media.service2.dependencies.metadata;

import com.garlano.mytuner.dataprovider.api.ApiSessionInfo;

import java.util.Date;

/**
 * A wrapper class containing track info and timestamp
 */
public final class TimedMetadata {

    public final ApiSessionInfo track;

    /**
     * Stored as passed, so later changes to that Date show through here.
     */
    public final Date date;

    public TimedMetadata(ApiSessionInfo track, Date date) {
        this.track = track;
        this.date = date;
    }
}
