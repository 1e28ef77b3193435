package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

/**
 * Something the player can play (a station, a podcast, an episode): what a list row shows of it
 * and the streams it plays from, best first. It also keeps when its current playback was asked for
 * and when it began to play, for the listening statistics.
 */
public abstract class Playable implements UserSelectable, NavigationEntityItem {

    private Date startDate;
    private Date playDate;

    public Date getStartDate() {
        return startDate;
    }

    public Date getPlayDate() {
        return playDate;
    }

    public void setStartDateToNow() {
        startDate = new Date();
        playDate = null;
    }

    public void setPlayDateToNow() {
        playDate = new Date();
    }

    @NonNull
    public abstract String getImageURL();

    /** A key unique among all playables, such as "Radio:12". */
    @NonNull
    public abstract String getMediaID();

    @NonNull
    public abstract String getSubTitle(@Nullable UserLocation currentLocation);

    @NonNull
    public abstract String getTitle();

    public abstract List<StreamWrapper> getUrls();

    public abstract boolean isSeekable();
}
