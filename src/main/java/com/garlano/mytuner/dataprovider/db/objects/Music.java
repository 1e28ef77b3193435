package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOMusic;

/**
 * A music item that the user keeps; stored only while it is a favourite or a recent.
 */
public class Music implements UserSelectable {

    private final long id;
    private final String title;

    public Music(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /** The stored music item with this id, or null. */
    public static Music get(DaoSession daoSession, long id) {
        GDAOMusic dbMusic = daoSession.getGDAOMusicDao().load(id);
        return dbMusic != null ? new Music(dbMusic.getId(), dbMusic.getTitle()) : null;
    }

    public static void insertOrReplace(DaoSession daoSession, Music music) {
        daoSession.getGDAOMusicDao().insertOrReplace(new GDAOMusic(music.id, music.title));
    }

    public static void delete(DaoSession daoSession, long id) {
        daoSession.getGDAOMusicDao().deleteByKey(id);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public long getObjectId() {
        return id;
    }

    @Override
    public UserSelectedEntity.MediaType getSelectedEntityType() {
        return UserSelectedEntity.MediaType.MUSIC;
    }
}
