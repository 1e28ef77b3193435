package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEvent;

/**
 * One heard song waiting for the listening-stats upload.
 */
public class SongHistoryEntry {

    private final GDAOAppSongEvent entity;

    public SongHistoryEntry(GDAOAppSongEvent entity) {
        this.entity = entity;
    }

    public GDAOAppSongEvent getEntity() {
        return entity;
    }
}
