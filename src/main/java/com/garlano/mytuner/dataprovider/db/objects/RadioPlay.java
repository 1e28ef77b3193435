package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent;

/**
 * One session start or end waiting for the listening-stats upload.
 */
public class RadioPlay {

    private final GDAOAppUsageEvent entity;

    public RadioPlay(GDAOAppUsageEvent entity) {
        this.entity = entity;
    }

    public GDAOAppUsageEvent getEntity() {
        return entity;
    }
}
