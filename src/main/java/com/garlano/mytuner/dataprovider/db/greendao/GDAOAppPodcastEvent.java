package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One podcast episode playback, kept until the listening stats are uploaded.
 */
public class GDAOAppPodcastEvent {

    private Long id;
    private long podcast;
    private long episode;
    private Long time_played;
    private String start_date;
    private String play_date;
    private boolean success;

    public GDAOAppPodcastEvent() {
    }

    public GDAOAppPodcastEvent(Long id) {
        this.id = id;
    }

    public GDAOAppPodcastEvent(Long id, long podcast, long episode, Long time_played, String start_date, String play_date, boolean success) {
        this.id = id;
        this.podcast = podcast;
        this.episode = episode;
        this.time_played = time_played;
        this.start_date = start_date;
        this.play_date = play_date;
        this.success = success;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPodcast() {
        return podcast;
    }

    public void setPodcast(long podcast) {
        this.podcast = podcast;
    }

    public long getEpisode() {
        return episode;
    }

    public void setEpisode(long episode) {
        this.episode = episode;
    }

    public Long getTime_played() {
        return time_played;
    }

    public void setTime_played(Long time_played) {
        this.time_played = time_played;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getPlay_date() {
        return play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    // The same columns under the names the stats upload uses.
    public long getPodcastId() {
        return getPodcast();
    }

    public long getEpisodeId() {
        return getEpisode();
    }

    public Long getTimePlayed() {
        return getTime_played();
    }

    public String getConnectingDate() {
        return getStart_date();
    }

    public String getStartDate() {
        return getPlay_date();
    }
}
