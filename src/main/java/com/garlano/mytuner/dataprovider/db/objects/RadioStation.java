package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The name under which the newer screens and loaders read stored stations.
 */
public class RadioStation extends Radio {

    RadioStation(RadioEntity dbRadio) {
        super(dbRadio);
    }

    /** The stored station with this id, or null. */
    public static RadioStation getById(DaoSession daoSession, long id) {
        RadioEntity dbRadio = daoSession.getGDAORadioDao().load(id);
        return dbRadio != null ? new RadioStation(dbRadio) : null;
    }

    public static RadioStation findById(DaoSession daoSession, long id) {
        return getById(daoSession, id);
    }

    /** The stored stations among these ids, by id; ids with no stored station are left out. */
    public static Map<Long, RadioStation> getMapByIds(DaoSession daoSession, Collection<Long> ids) {
        Map<Long, RadioStation> stations = new HashMap<>();
        for (RadioEntity dbRadio : loadByIds(daoSession, ids)) {
            stations.put(dbRadio.getId(), new RadioStation(dbRadio));
        }
        return stations;
    }

    public long radioId() {
        return getId();
    }
}
