package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One podcast episode playback, as the listening-stats upload reads it (table app_podcast_event): connecting began at start_date, the episode played from play_date.
 */
public class PodcastPlayEntity {

    private Long id;
    private long podcastId;
    private long episodeId;
    private Long timePlayed;
    private String connectingDate;
    private String startDate;
    private boolean success;

    public PodcastPlayEntity() {
    }

    public PodcastPlayEntity(Long id) {
        this.id = id;
    }

    public PodcastPlayEntity(Long id, long podcastId, long episodeId, Long timePlayed, String connectingDate, String startDate, boolean success) {
        this.id = id;
        this.podcastId = podcastId;
        this.episodeId = episodeId;
        this.timePlayed = timePlayed;
        this.connectingDate = connectingDate;
        this.startDate = startDate;
        this.success = success;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(long podcastId) {
        this.podcastId = podcastId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public Long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(Long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getConnectingDate() {
        return connectingDate;
    }

    public void setConnectingDate(String connectingDate) {
        this.connectingDate = connectingDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
