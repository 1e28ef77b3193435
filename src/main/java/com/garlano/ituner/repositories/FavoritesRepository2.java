package com.garlano.ituner.repositories;

/** Another name of UserContentRepository. */
public class FavoritesRepository2 extends UserContentRepository {
}
