package com.garlano.mytuner.dataprovider.db.objects.userdata;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntity;
import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;

/**
 * Turns a stored selection row into a list entry. A row whose item is no longer stored, or of a
 * type that no list shows, gives null.
 */
public final class UserDataItemFactory {

    private UserDataItemFactory() {
    }

    /** kind: 1 favourites, 2 recents. */
    public static UserDataItem create(GDAOUserSelectedEntity row, DaoSession daoSession, int kind) {
        UserDataType[] types = UserDataType.values();
        if (row.getType() < 0 || row.getType() >= types.length) {
            return null;
        }
        UserDataType type = types[row.getType()];
        Playable content = type == UserDataType.RADIO
                ? RadioStation.getById(daoSession, row.getId())
                : Podcast.get(daoSession, row.getId());
        return content == null ? null : new UserDataItem(content, type, row.getTimestamp(), kind);
    }
}
