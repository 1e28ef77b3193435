package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEvent;

/**
 * One podcast episode playback waiting for the listening-stats upload.
 */
public class PodcastPlay {

    private final GDAOAppPodcastEvent entity;

    public PodcastPlay(GDAOAppPodcastEvent entity) {
        this.entity = entity;
    }

    public long getPodcastId() {
        return entity.getPodcastId();
    }

    public long getEpisodeId() {
        return entity.getEpisodeId();
    }

    public String getStartDate() {
        return entity.getStartDate();
    }

    public String getConnectingDate() {
        return entity.getConnectingDate();
    }

    public Long getTimePlayed() {
        return entity.getTimePlayed();
    }

    public boolean getSuccess() {
        return entity.getSuccess();
    }
}
