package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.StreamStatsEntity;

/**
 * One stream playback attempt waiting for the listening-stats upload.
 */
public class StreamStats {

    private final StreamStatsEntity entity;

    public StreamStats(StreamStatsEntity entity) {
        this.entity = entity;
    }

    public StreamStatsEntity getEntity() {
        return entity;
    }
}
