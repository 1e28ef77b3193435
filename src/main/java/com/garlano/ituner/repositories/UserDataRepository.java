package com.garlano.ituner.repositories;

/** Another name of UserContentRepository. */
public class UserDataRepository extends UserContentRepository {
}
