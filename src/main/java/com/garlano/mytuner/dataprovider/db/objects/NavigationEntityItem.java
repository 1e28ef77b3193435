package com.garlano.mytuner.dataprovider.db.objects;

/**
 * An item of the catalogue that a screen can open, known by its stored id.
 */
public interface NavigationEntityItem {
    long getObjectId();
}
