package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;
import com.garlano.mytuner.dataprovider.db.greendao.GenreEntity;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stored station of the catalogue, playable through its stored streams.
 */
public class Radio extends Playable {

    /** Ids per query, below SQLite's oldest limit of 999 bound values. */
    private static final int IDS_PER_QUERY = 500;

    protected final RadioEntity mDbRadio;

    public Radio(RadioEntity dbRadio) {
        mDbRadio = dbRadio;
    }

    /** The stored station with this id, or null. */
    public static Radio get(DaoSession daoSession, long id) {
        RadioEntity dbRadio = daoSession.getGDAORadioDao().load(id);
        return dbRadio != null ? new Radio(dbRadio) : null;
    }

    /** The stored stations among these ids, by id; ids with no stored station are left out. */
    public static Map<Long, Radio> getByIds(DaoSession daoSession, Collection<Long> ids) {
        Map<Long, Radio> radios = new HashMap<>();
        for (RadioEntity dbRadio : loadByIds(daoSession, ids)) {
            radios.put(dbRadio.getId(), new Radio(dbRadio));
        }
        return radios;
    }

    public static ArrayList<Radio> fromEntities(List<RadioEntity> dbRadios) {
        ArrayList<Radio> radios = new ArrayList<>();
        for (RadioEntity dbRadio : dbRadios) {
            if (dbRadio != null) {
                radios.add(new Radio(dbRadio));
            }
        }
        return radios;
    }

    /** The visible stations of a country, in catalogue order; a negative limit means all. */
    public static ArrayList<Radio> loadForCountry(DaoSession daoSession, long countryId, int limit) {
        QueryBuilder<RadioEntity> builder = visibleInOrder(daoSession, limit);
        builder.where(GDAORadioDao.Properties.Country.eq(countryId));
        return fromEntities(builder.list());
    }

    /** The visible stations of every country, in catalogue order; a negative limit means all. */
    public static ArrayList<Radio> loadDefault(DaoSession daoSession, int limit) {
        return fromEntities(visibleInOrder(daoSession, limit).list());
    }

    /** The home screens' name for {@link #loadDefault}. */
    public static ArrayList<Radio> getTop(DaoSession daoSession, int limit) {
        return loadDefault(daoSession, limit);
    }

    /** The home screens' name for {@link #getByIds}. */
    public static Map<Long, Radio> getAllForIds(DaoSession daoSession, Collection<Long> ids) {
        return getByIds(daoSession, ids);
    }

    /**
     * The visible stations of the state whose city lies nearest to the position, in catalogue
     * order; the whole country's when the position is unknown or the country has no city.
     * Distances are squared degrees, the longitude term weighted by cos² of the latitude.
     */
    public static ArrayList<Radio> getTopForNearestState(DaoSession daoSession, long countryId,
                                                         Double latitude, Double longitude, int limit) {
        if (latitude == null || longitude == null) {
            return loadForCountry(daoSession, countryId, limit);
        }
        double weight = Math.pow(Math.cos(Math.toRadians(latitude)), 2.0);
        GDAOCity nearest = daoSession.getGDAOCityDao().queryRawCreate(
                "WHERE T.country = ? ORDER BY (T.latitude - ?) * (T.latitude - ?)"
                        + " + (T.longitude - ?) * (T.longitude - ?) * ? LIMIT 1",
                countryId, latitude, latitude, longitude, longitude, weight).unique();
        if (nearest == null) {
            return loadForCountry(daoSession, countryId, limit);
        }
        return fromEntities(daoSession.getGDAORadioDao().queryRawCreate(
                "JOIN radios_cities rc ON rc.radio = T.id JOIN city c ON c.id = rc.city"
                        + " WHERE c.state = ? AND T.hidden = 0 GROUP BY T.id ORDER BY T.ord LIMIT ?",
                nearest.getState(), limit < 0 ? -1 : limit).list());
    }

    /** The visible stations of the cities nearest to the position, nearest first. */
    public static ArrayList<Radio> getClosest(DaoSession daoSession, double latitude, double longitude, int limit) {
        double weight = Math.pow(Math.cos(Math.toRadians(latitude)), 2.0);
        return fromEntities(daoSession.getGDAORadioDao().queryRawCreate(
                "JOIN radios_cities rc ON rc.radio = T.id JOIN city c ON c.id = rc.city WHERE T.hidden = 0"
                        + " GROUP BY T.id ORDER BY MIN((c.latitude - ?) * (c.latitude - ?)"
                        + " + (c.longitude - ?) * (c.longitude - ?) * ?), T.ord LIMIT ?",
                latitude, latitude, longitude, longitude, weight, limit).list());
    }

    static QueryBuilder<RadioEntity> visibleInOrder(DaoSession daoSession, int limit) {
        QueryBuilder<RadioEntity> builder = daoSession.getGDAORadioDao().queryBuilder()
                .where(GDAORadioDao.Properties.Hidden.eq(false))
                .orderAsc(GDAORadioDao.Properties.Ord);
        if (limit >= 0) {
            builder.limit(limit);
        }
        return builder;
    }

    static List<RadioEntity> loadByIds(DaoSession daoSession, Collection<Long> ids) {
        List<Long> idList = new ArrayList<>(ids);
        List<RadioEntity> dbRadios = new ArrayList<>();
        for (int from = 0; from < idList.size(); from += IDS_PER_QUERY) {
            List<Long> chunk = idList.subList(from, Math.min(idList.size(), from + IDS_PER_QUERY));
            dbRadios.addAll(daoSession.getGDAORadioDao().queryBuilder()
                    .where(GDAORadioDao.Properties.Id.in(chunk)).list());
        }
        return dbRadios;
    }

    public long getId() {
        return mDbRadio.getId();
    }

    public RadioEntity getEntity() {
        return mDbRadio;
    }

    public long getCountry() {
        return mDbRadio.getCountry();
    }

    public int getOrder() {
        return mDbRadio.getOrd();
    }

    public boolean isHidden() {
        return mDbRadio.getHidden();
    }

    public boolean hasMetadata() {
        return mDbRadio.getHas_metadata();
    }

    public String getGeolocationCodes() {
        return mDbRadio.getGeolocation_codes();
    }

    @Override
    public long getObjectId() {
        return getId();
    }

    @NonNull
    @Override
    public UserSelectedEntity.MediaType getSelectedEntityType() {
        return UserSelectedEntity.MediaType.RADIO;
    }

    @NonNull
    @Override
    public String getTitle() {
        return mDbRadio.getName() != null ? mDbRadio.getName() : "";
    }

    @NonNull
    @Override
    public String getImageURL() {
        return mDbRadio.getImage_url() != null ? mDbRadio.getImage_url() : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        return "Radio:" + getId();
    }

    /** The station's genres, by name, joined by commas; the location plays no part. */
    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation currentLocation) {
        StringBuilder genres = new StringBuilder();
        for (GenreEntity genre : mDbRadio.getGenres()) {
            if (genres.length() > 0) {
                genres.append(", ");
            }
            genres.append(genre.getName());
        }
        return genres.toString();
    }

    /** The station's streams, lowest rank first. */
    @Override
    public List<StreamWrapper> getUrls() {
        List<StreamWrapper> urls = new ArrayList<>();
        for (GDAOStream dbStream : mDbRadio.getStreams()) {
            urls.add(new StreamWrapper(new Stream(dbStream)));
        }
        return urls;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Radio && ((Radio) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }
}
