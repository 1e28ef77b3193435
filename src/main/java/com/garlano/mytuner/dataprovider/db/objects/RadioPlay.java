package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.RadioPlayEntity;

/**
 * One session start or end waiting for the listening-stats upload.
 */
public class RadioPlay {

    private final RadioPlayEntity entity;

    public RadioPlay(RadioPlayEntity entity) {
        this.entity = entity;
    }

    public RadioPlayEntity getEntity() {
        return entity;
    }
}
