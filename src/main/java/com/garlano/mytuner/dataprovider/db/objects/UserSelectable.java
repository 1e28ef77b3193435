package com.garlano.mytuner.dataprovider.db.objects;

/**
 * An item that the user can keep as a favourite or a recent: its stored id and its media type.
 */
public interface UserSelectable {
    long getObjectId();

    UserSelectedEntity.MediaType getSelectedEntityType();
}
