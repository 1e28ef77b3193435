package com.garlano.ituner.repositories;

/** Another name of UserContentRepository. */
public class FavoritesRepository extends UserContentRepository {

    public static final FavoritesRepository instance = new FavoritesRepository();
}
