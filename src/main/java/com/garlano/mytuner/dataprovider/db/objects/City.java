/*
 * Wraps a stored city row for navigation lists and finds the city nearest a location. getFullName
 * adds the state name only for countries marked as using states. getClosest orders the cities in
 * SQL by a weighted squared distance and takes the first.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountry;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOState;

import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

public class City implements NavigationEntityItem {

    private final GDAOCity mDbCity;
    public City(GDAOCity dbCity) {
        mDbCity = dbCity;
    }

    public GDAOCity getEntity() {
        return mDbCity;
    }

    public long getCountry()
    {
        return mDbCity.getCountry();
    }

    public Country getCountryObject()
    {
        // Builds a new Country wrapper on each call, or returns null when the row has no linked
        // country.
        return mDbCity.getCountryObject() != null ? new Country(mDbCity.getCountryObject()) : null;
    }

    public long getId()
    {
        return mDbCity.getId();
    }

    public float getLatitude()
    {
        return mDbCity.getLatitude();
    }

    public float getLongitude()
    {
        return mDbCity.getLongitude();
    }

    public String getName()
    {
        return mDbCity.getName();
    }

    @Override
    public long getObjectId() {
        return getId();
    }

    public long getState()
    {
        return mDbCity.getState();
    }

    /**
     * A city named "Springfield", in a country that uses states and linked to a state named
     * "Ohio", gives "Springfield, Ohio". Without the country, its flag or the state, only the city
     * name is returned.
     */
    public String getFullName()
    {
        boolean usesStates = false;

        GDAOCountry dbCountry = mDbCity != null ? mDbCity.getCountryObject() : null;
        if(dbCountry != null)
            usesStates = dbCountry.getUse_states();

        StringBuilder name = new StringBuilder();
        name.append(getName());

        if(usesStates) {
            GDAOState dbState = mDbCity.getStateObject();
            if(dbState != null)
                name.append(", " + dbState.getName());
        }

        return name.toString();
    }

    /**
     * Returns null when no position is given or the query finds no row.
     */
    public static City getClosest(DaoSession daoSession, @Nullable UserLocation currentPosition) {
        if(currentPosition == null)
            return null;

        QueryBuilder<GDAOCity> qb = daoSession.getGDAOCityDao().queryBuilder();
        // Longitude distances shrink with latitude, so weight them by cos^2(latitude)
        double ratio = Math.cos(Math.toRadians(currentPosition.getLatitude()));
        // Squaring the cosine matches the squared differences. At latitude 60 degrees the cosine
        // is 0.5, so a longitude gap counts a quarter as much as the same latitude gap.
        double fixedRatio = Math.pow(ratio, 2.0);
        // Locale.US keeps a dot as the decimal separator so the numbers parse in SQL; T is the
        // table alias greenDAO uses in its generated queries.
        String orderBy = String.format(Locale.US,
                "(ABS(%1$f-T.latitude) * ABS(%1$f-T.latitude)) + (ABS(%2$f-T.longitude) * ABS(%2$f-T.longitude)) * %3$f ASC",
                currentPosition.getLatitude(), currentPosition.getLongitude(),
                fixedRatio);

        // limit(1) leaves at most one row, so unique() returns that row or null.
        qb.orderRaw(orderBy).limit(1);
        GDAOCity dbCity = qb.unique();
        return dbCity != null ? new City(dbCity) : null;

    }
}
