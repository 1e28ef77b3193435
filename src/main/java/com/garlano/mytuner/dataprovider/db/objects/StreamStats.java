package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEvent;

/**
 * One stream playback attempt waiting for the listening-stats upload.
 */
public class StreamStats {

    private final GDAOAppPlaybackEvent entity;

    public StreamStats(GDAOAppPlaybackEvent entity) {
        this.entity = entity;
    }

    public GDAOAppPlaybackEvent getEntity() {
        return entity;
    }
}
