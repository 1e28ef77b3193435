package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountry;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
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

    /** The visible stations of the country with this code, in catalogue order; none for an unknown country. */
    public static List<RadioStation> findByCountry(DaoSession daoSession, String countryCode, int limit) {
        GDAOCountry country = daoSession.getGDAOCountryDao().queryBuilder()
                .where(GDAOCountryDao.Properties.Code.eq(countryCode)).limit(1).unique();
        List<RadioStation> stations = new ArrayList<>();
        if (country != null) {
            for (RadioEntity dbRadio : visibleInOrder(daoSession, limit).where(GDAORadioDao.Properties.Country.eq(country.getId())).list()) {
                stations.add(new RadioStation(dbRadio));
            }
        }
        return stations;
    }

    /** The visible stations that the catalogue added last, newest first. */
    public static List<RadioStation> findLatest(DaoSession daoSession, int limit) {
        List<RadioStation> stations = new ArrayList<>();
        for (RadioEntity dbRadio : daoSession.getGDAORadioDao().queryBuilder().where(GDAORadioDao.Properties.Hidden.eq(false))
                .orderDesc(GDAORadioDao.Properties.Id).limit(limit).list()) {
            stations.add(new RadioStation(dbRadio));
        }
        return stations;
    }

    public long radioId() {
        return getId();
    }
}
