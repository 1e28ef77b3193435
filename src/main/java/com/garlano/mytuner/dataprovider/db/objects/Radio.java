package com.garlano.mytuner.dataprovider.db.objects;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadio;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao;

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

    protected final DaoSession daoSession;
    protected final GDAORadio mDbRadio;

    protected Radio(DaoSession daoSession, GDAORadio dbRadio) {
        this.daoSession = daoSession;
        mDbRadio = dbRadio;
    }

    /** The stored station with this id, or null. */
    public static Radio get(DaoSession daoSession, long id) {
        GDAORadio dbRadio = daoSession.getGDAORadioDao().load(id);
        return dbRadio != null ? new Radio(daoSession, dbRadio) : null;
    }

    /** The stored stations among these ids, by id; ids with no stored station are left out. */
    public static Map<Long, Radio> getByIds(DaoSession daoSession, Collection<Long> ids) {
        Map<Long, Radio> radios = new HashMap<>();
        for (GDAORadio dbRadio : loadByIds(daoSession, ids)) {
            radios.put(dbRadio.getId(), new Radio(daoSession, dbRadio));
        }
        return radios;
    }

    static List<GDAORadio> loadByIds(DaoSession daoSession, Collection<Long> ids) {
        List<Long> idList = new ArrayList<>(ids);
        List<GDAORadio> dbRadios = new ArrayList<>();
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
        try (Cursor cursor = daoSession.getDatabase().rawQuery(
                "SELECT g.name FROM genre g JOIN radios_genres rg ON rg.genre = g.id WHERE rg.radio = ? ORDER BY g.name",
                new String[]{String.valueOf(getId())})) {
            while (cursor.moveToNext()) {
                if (genres.length() > 0) {
                    genres.append(", ");
                }
                genres.append(cursor.getString(0));
            }
        }
        return genres.toString();
    }

    /** The station's streams, lowest rank first. */
    @Override
    public List<StreamWrapper> getUrls() {
        List<StreamWrapper> urls = new ArrayList<>();
        List<GDAOStream> dbStreams = daoSession.getGDAOStreamDao().queryBuilder()
                .where(GDAOStreamDao.Properties.Radio.eq(getId()))
                .orderAsc(GDAOStreamDao.Properties.Rank)
                .list();
        for (GDAOStream dbStream : dbStreams) {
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
