package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The listening statistics gathered since the last upload; a section with nothing to send is
 * null.
 */
public final class StatsUpload {
    @SerializedName("device_uid")
    final String deviceUid;
    @SerializedName("app_version")
    final String appVersion;
    @SerializedName("radio_codename")
    final String radioCodename;
    @SerializedName("stream_stats")
    final List<?> streamStats;
    @SerializedName("song_history")
    final List<?> songHistory;
    @SerializedName("radio_plays")
    final List<?> radioPlays;
    @SerializedName("podcast_plays")
    final List<?> podcastPlays;
    final List<?> devices;

    public StatsUpload(String deviceUid, String appVersion, String radioCodename, List<?> streamStats, List<?> songHistory, List<?> radioPlays, List<?> podcastPlays, List<?> devices) {
        this.deviceUid = deviceUid;
        this.appVersion = appVersion;
        this.radioCodename = radioCodename;
        this.streamStats = streamStats;
        this.songHistory = songHistory;
        this.radioPlays = radioPlays;
        this.podcastPlays = podcastPlays;
        this.devices = devices;
    }

    public List<?> getStreamStats() {
        return streamStats;
    }

    public List<?> getSongHistory() {
        return songHistory;
    }

    public List<?> getRadioPlays() {
        return radioPlays;
    }

    public List<?> getPodcastPlays() {
        return podcastPlays;
    }

    public List<?> getDevices() {
        return devices;
    }
}
