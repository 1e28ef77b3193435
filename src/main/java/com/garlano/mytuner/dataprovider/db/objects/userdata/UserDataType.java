package com.garlano.mytuner.dataprovider.db.objects.userdata;

/**
 * The kinds of item a favourites or recents list holds; each ordinal is the type code stored in
 * user_selected_entities.
 */
public enum UserDataType {
    RADIO, PODCAST
}
