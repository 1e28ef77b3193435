package com.garlano.mytuner.dataprovider.db.greendao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * One station of the catalogue, as the catalogue sync writes it.
 */
public class RadioEntity {

    private Long id;
    private String name;
    private int ord;
    private long country;
    private String image_url;
    private boolean has_metadata;
    private boolean hidden;
    private boolean ignore_metadata;
    private String geolocation_codes;
    private String regional_slug;
    private String status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public RadioEntity() {
    }

    public RadioEntity(Long id) {
        this.id = id;
    }

    public RadioEntity(Long id, String name, int ord, long country, String image_url, boolean has_metadata, boolean hidden, boolean ignore_metadata, String geolocation_codes, String regional_slug, String status) {
        this.id = id;
        this.name = name;
        this.ord = ord;
        this.country = country;
        this.image_url = image_url;
        this.has_metadata = has_metadata;
        this.hidden = hidden;
        this.ignore_metadata = ignore_metadata;
        this.geolocation_codes = geolocation_codes;
        this.regional_slug = regional_slug;
        this.status = status;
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

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public long getCountry() {
        return country;
    }

    public void setCountry(long country) {
        this.country = country;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean getHas_metadata() {
        return has_metadata;
    }

    public void setHas_metadata(boolean has_metadata) {
        this.has_metadata = has_metadata;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getIgnore_metadata() {
        return ignore_metadata;
    }

    public void setIgnore_metadata(boolean ignore_metadata) {
        this.ignore_metadata = ignore_metadata;
    }

    public String getGeolocation_codes() {
        return geolocation_codes;
    }

    public void setGeolocation_codes(String geolocation_codes) {
        this.geolocation_codes = geolocation_codes;
    }

    public String getRegional_slug() {
        return regional_slug;
    }

    public void setRegional_slug(String regional_slug) {
        this.regional_slug = regional_slug;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** To-many relationship: the station's streams, lowest rank first, resolved on first access. */
    public List<GDAOStream> getStreams() {
        if (streams == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<GDAOStream> streamsNew = daoSession.getGDAOStreamDao().queryBuilder()
                    .where(GDAOStreamDao.Properties.Radio.eq(id))
                    .orderAsc(GDAOStreamDao.Properties.Rank)
                    .list();
            synchronized (this) {
                if (streams == null) {
                    streams = streamsNew;
                }
            }
        }
        return streams;
    }

    /** To-many relationship through radios_genres: the station's genres, by name. */
    public List<GenreEntity> getGenres() {
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        QueryBuilder<GenreEntity> builder = daoSession.getGDAOGenreDao().queryBuilder();
        builder.join(GDAOGenreDao.Properties.Id, RadioGenreEntity.class, GDAORadioGenreDao.Properties.Genre)
                .where(GDAORadioGenreDao.Properties.Radio.eq(id));
        return builder.orderAsc(GDAOGenreDao.Properties.Name).list();
    }

    /** The station's rank within the station list being read; not stored in this table. */
    private transient Long listOrder;

    private List<GDAOStream> streams;

    public Long getListOrder() {
        return listOrder;
    }

    public void setListOrder(Long listOrder) {
        this.listOrder = listOrder;
    }

}
