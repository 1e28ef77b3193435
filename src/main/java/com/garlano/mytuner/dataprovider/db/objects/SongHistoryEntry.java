package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.SongHistoryEntity;

/**
 * One heard song waiting for the listening-stats upload.
 */
public class SongHistoryEntry {

    private final SongHistoryEntity entity;

    public SongHistoryEntry(SongHistoryEntity entity) {
        this.entity = entity;
    }

    public SongHistoryEntity getEntity() {
        return entity;
    }
}
