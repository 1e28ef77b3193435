package com.garlano.mytuner.dataprovider.db.objects.userdata;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a favourites or recents list, newest first. The lists count favourites as 1 and recents
 * as 2; the table stores them as subtype 0 and 1.
 */
public final class UserDataLoader {

    private UserDataLoader() {
    }

    public static List<UserDataItem> loadItems(DaoSession daoSession, int kind, List<UserDataType> types) {
        Object[] typeCodes = new Object[types.size()];
        for (int i = 0; i < typeCodes.length; i++) {
            typeCodes[i] = types.get(i).ordinal();
        }
        List<GDAOUserSelectedEntity> rows = daoSession.getGDAOUserSelectedEntityDao().queryBuilder()
                .where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(kind - 1),
                        GDAOUserSelectedEntityDao.Properties.Type.in(typeCodes))
                .orderDesc(GDAOUserSelectedEntityDao.Properties.Timestamp)
                .list();
        List<UserDataItem> items = new ArrayList<>();
        for (GDAOUserSelectedEntity row : rows) {
            UserDataItem item = UserDataItemFactory.create(row, daoSession, kind);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
