package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.GenreEntity;

import org.greenrobot.greendao.query.Query;

/**
 * A stored genre of the catalogue.
 */
public class Genre {

    /**
     * The genres of the stations outside the current country, built once by the world lists and
     * run again with new parameters.
     */
    public static Query<GenreEntity> countryGenresQuery;

    private final GenreEntity entity;

    public Genre(GenreEntity entity) {
        this.entity = entity;
    }

    public GenreEntity getEntity() {
        return entity;
    }
}
