/*
 * Records podcast episode plays as stored event rows and reads them back as value objects. The
 * report methods format the episode's start and play dates and insert a row only when the required
 * dates exist. getAll loads every row and copies its fields into new objects. Unlike the other
 * event classes here, these objects hold copies of the values rather than a reference to the
 * stored row.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEvent;
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;

import java.util.ArrayList;
import java.util.List;

public class AppPodcastEvent {
    private Long mId;
    private Long mPodcastId;
    private Long mEpisodeId;
    private Long mTimePlayed;
    private String mStartDate;
    private String mPlayDate;
    private boolean mSuccess;

    /**
     * A null row leaves every field null and the success flag false; convertList skips null rows
     * before calling this.
     */
    private AppPodcastEvent(GDAOAppPodcastEvent storedEvent) {
        if (storedEvent == null)
            return;

        mId = storedEvent.getId();
        mPodcastId = storedEvent.getPodcast();
        mEpisodeId = storedEvent.getEpisode();
        mTimePlayed = storedEvent.getTime_played();
        mStartDate = storedEvent.getStart_date();
        mPlayDate = storedEvent.getPlay_date();
        // Values are copied once, so later changes to the stored row are not seen through this
        // object.
        mSuccess = storedEvent.getSuccess();
    }

    public static void deleteAll(DaoSession daoSession) {
        daoSession.getGDAOAppPodcastEventDao().deleteAll();
    }

    public Long getEpisodeId() {
        return mEpisodeId;
    }

    public Long getId() {
        return mId;
    }

    public String getPlayDate() {
        return mPlayDate;
    }

    public Long getPodcastId() {
        return mPodcastId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * The primitive flag is boxed, so this never returns null.
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    public Long getTimePlayed() {
        return mTimePlayed;
    }

    public static void reportPodcastError(@NonNull PodcastEpisode podcastEpisode,
                                         @NonNull DaoSession daoSession) {
        String startDate = null;
        if(podcastEpisode.getStartDate() != null) {
            startDate = DateTimeHelpers.formatDateToServer(podcastEpisode.getStartDate());
        }

        // The play date falls back to the start date when the episode has none, so a failure can
        // be recorded before any play date was set.
        String playDate = null;
        if(podcastEpisode.getPlayDate() != null) {
            playDate = DateTimeHelpers.formatDateToServer(podcastEpisode.getPlayDate());
        }
        else {
            playDate = startDate;
        }

        // Without a start date nothing is stored; failure rows never get a time played.
        if(startDate != null) {
            GDAOAppPodcastEvent storedEvent = new GDAOAppPodcastEvent();

            storedEvent.setPodcast(podcastEpisode.getPodcastId());
            storedEvent.setEpisode(podcastEpisode.getEpisodeId());
            storedEvent.setSuccess(false);
            storedEvent.setStart_date(startDate);
            storedEvent.setPlay_date(playDate);

            daoSession.getGDAOAppPodcastEventDao().insertOrReplace(storedEvent);
        }
    }

    /**
     * Unlike the playback and usage converters, a null input yields an empty list, not null.
     */
    private static List<AppPodcastEvent> convertList(List<GDAOAppPodcastEvent> storedEvents) {
        List<AppPodcastEvent> list = new ArrayList<>();
        if(storedEvents != null) {
            for (GDAOAppPodcastEvent event : storedEvents){
                if(event != null) {
                    AppPodcastEvent appPodcastEvent = new AppPodcastEvent(event);
                    list.add(appPodcastEvent);
                }
            }
        }

        return list;

    }

    public static void reportPodcastSuccess(@NonNull PodcastEpisode podcastEpisode, @NonNull DaoSession daoSession, long timePlayed) {

        String startDate = null;
        if(podcastEpisode.getStartDate() != null) {
            startDate = DateTimeHelpers.formatDateToServer(podcastEpisode.getStartDate());
        }

        String playDate = null;
        if(podcastEpisode.getPlayDate() != null) {
            playDate = DateTimeHelpers.formatDateToServer(podcastEpisode.getPlayDate());
        }

        // Both dates are required here with no fallback, so an episode that never got a play date
        // produces no success row.
        if(startDate != null && playDate != null) {
            GDAOAppPodcastEvent storedEvent = new GDAOAppPodcastEvent();

            storedEvent.setPodcast(podcastEpisode.getPodcastId());
            storedEvent.setEpisode(podcastEpisode.getEpisodeId());
            // Integer division truncates, so a timePlayed of 125500 is stored as 125.
            storedEvent.setTime_played(timePlayed / 1000);
            storedEvent.setStart_date(startDate);
            storedEvent.setPlay_date(playDate);
            storedEvent.setSuccess(true);

            daoSession.getGDAOAppPodcastEventDao().insertOrReplace(storedEvent);
        }
    }

    public static List<AppPodcastEvent> getAll(DaoSession daoSession) {
        return convertList(daoSession.getGDAOAppPodcastEventDao().loadAll());
    }

}
