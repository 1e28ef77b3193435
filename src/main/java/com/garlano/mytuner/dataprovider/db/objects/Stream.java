package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;

/**
 * One stored stream of a station.
 */
public class Stream {

    private final GDAOStream mDbStream;

    Stream(GDAOStream dbStream) {
        mDbStream = dbStream;
    }

    /** The stored stream with this id, or null. */
    public static Stream get(DaoSession daoSession, long id) {
        GDAOStream dbStream = daoSession.getGDAOStreamDao().load(id);
        return dbStream != null ? new Stream(dbStream) : null;
    }

    public long getId() {
        return mDbStream.getId();
    }

    public long getRadio() {
        return mDbStream.getRadio();
    }

    public String getUrl() {
        return mDbStream.getUrl();
    }
}
