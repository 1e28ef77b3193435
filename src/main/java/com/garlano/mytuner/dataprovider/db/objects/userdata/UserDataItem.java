package com.garlano.mytuner.dataprovider.db.objects.userdata;

import com.garlano.mytuner.dataprovider.db.objects.Playable;

/**
 * One entry of a favourites or recents list: the item, its kind, its rank (higher first; the
 * stored timestamp) and the list it comes from (1 favourites, 2 recents).
 */
public final class UserDataItem {

    public final Playable content;
    public final UserDataType type;
    public final long weight;
    public final int extra;

    public UserDataItem(Playable content, UserDataType type, long weight, int extra) {
        this.content = content;
        this.type = type;
        this.weight = weight;
        this.extra = extra;
    }

    public Playable getPlayable() {
        return content;
    }

    /** The favourites' lists' name for the playable. */
    public Playable getItem() {
        return content;
    }

    /** The suggestions' name for the playable. */
    public Playable getSelectable() {
        return content;
    }
}
