package com.garlano.mytuner.dataprovider.db.greendao;

import org.greenrobot.greendao.DaoException;

/**
 * A city of the catalogue, with its state, country and position.
 */
public class GDAOCity {

    private Long id;
    private String name;
    private long state;
    private long country;
    private float latitude;
    private float longitude;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private GDAOCountry countryObject;
    private transient Long countryObject__resolvedKey;

    private GDAOState stateObject;
    private transient Long stateObject__resolvedKey;

    public GDAOCity() {
    }

    public GDAOCity(Long id) {
        this.id = id;
    }

    public GDAOCity(Long id, String name, long state, long country, float latitude, float longitude) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    public long getCountry() {
        return country;
    }

    public void setCountry(long country) {
        this.country = country;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /** To-one relationship, resolved on first access. */
    public GDAOCountry getCountryObject() {
        long __key = this.country;
        if (countryObject__resolvedKey == null || !countryObject__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GDAOCountry countryObjectNew = daoSession.getGDAOCountryDao().load(__key);
            synchronized (this) {
                countryObject = countryObjectNew;
                countryObject__resolvedKey = __key;
            }
        }
        return countryObject;
    }

    /** To-one relationship, resolved on first access. */
    public GDAOState getStateObject() {
        long __key = this.state;
        if (stateObject__resolvedKey == null || !stateObject__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GDAOState stateObjectNew = daoSession.getGDAOStateDao().load(__key);
            synchronized (this) {
                stateObject = stateObjectNew;
                stateObject__resolvedKey = __key;
            }
        }
        return stateObject;
    }

}
