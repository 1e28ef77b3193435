package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.RadioListEntity;

/**
 * A stored station list (a region list) of the catalogue.
 */
public class RadioList {

    private final RadioListEntity entity;

    public RadioList(RadioListEntity entity) {
        this.entity = entity;
    }

    public RadioListEntity getEntity() {
        return entity;
    }
}
