package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountry;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored country of the catalogue.
 */
public class Country {

    private final GDAOCountry mDbCountry;

    public Country(GDAOCountry dbCountry) {
        mDbCountry = dbCountry;
    }

    /** The stored country with this two-letter code, whatever its case, or null. */
    public static Country getByCode(DaoSession daoSession, String code) {
        if (code == null) {
            return null;
        }
        GDAOCountry dbCountry = daoSession.getGDAOCountryDao().queryBuilder()
                .where(GDAOCountryDao.Properties.Code.like(code))
                .limit(1)
                .unique();
        return dbCountry != null ? new Country(dbCountry) : null;
    }

    /** The list queries' name for {@link #getByCode}. */
    public static Country forCode(DaoSession daoSession, String code) {
        return getByCode(daoSession, code);
    }

    /** The home screens' name for {@link #getByCode}. */
    public static Country getByCountryCode(DaoSession daoSession, String code) {
        return getByCode(daoSession, code);
    }

    public static List<Country> fromEntities(List<GDAOCountry> dbCountries) {
        List<Country> countries = new ArrayList<>();
        for (GDAOCountry dbCountry : dbCountries) {
            if (dbCountry != null) {
                countries.add(new Country(dbCountry));
            }
        }
        return countries;
    }

    public GDAOCountry getEntity() {
        return mDbCountry;
    }

    public long getId() {
        return mDbCountry.getId();
    }

    public String getName() {
        return mDbCountry.getName();
    }

    public String getCode() {
        return mDbCountry.getCode();
    }

    public boolean getUseStates() {
        return mDbCountry.getUse_states();
    }
}
