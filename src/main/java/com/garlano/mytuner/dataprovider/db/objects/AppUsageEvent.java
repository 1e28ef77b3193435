/*
 * Stores session start and end markers as usage rows and reads them back through thin wrappers.
 * The two create methods differ only in the startup flag, true for a start and false for an end.
 * getAll loads all rows and wraps each one.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent;
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUsageEvent {

    private final GDAOAppUsageEvent mDbAppUsageEvent;

    private AppUsageEvent(GDAOAppUsageEvent storedEvent) {
        mDbAppUsageEvent = storedEvent;
    }

    /**
     * Returns null for a null input; null rows are skipped, so the result can be shorter than the
     * input.
     */
    private static List<AppUsageEvent> convertList(List<GDAOAppUsageEvent> storedEvents) {
        if (storedEvents == null) {
            return null;
        }

        ArrayList<AppUsageEvent> results = new ArrayList<>();
        for (GDAOAppUsageEvent storedEvent : storedEvents) {
            if (storedEvent != null) {
                results.add(new AppUsageEvent(storedEvent));
            }
        }

        return results;
    }

    public static void createSessionEndEvent(DaoSession daoSession, String sessionId, Date date) {
        GDAOAppUsageEvent storedEvent = new GDAOAppUsageEvent();

        // Appending an empty string turns a null id into the text "null" instead of a null column.
        storedEvent.setSession_id(sessionId + "");
        storedEvent.setDate(DateTimeHelpers.formatDateToServer(date));
        storedEvent.setStartup(false);

        // Plain insert, unlike the insertOrReplace used by the playback and podcast events.
        daoSession.getGDAOAppUsageEventDao().insert(storedEvent);
    }

    public static void createSessionStartupEvent(DaoSession daoSession, String sessionId, Date date) {
        GDAOAppUsageEvent storedEvent = new GDAOAppUsageEvent();

        storedEvent.setSession_id(sessionId + "");
        storedEvent.setDate(DateTimeHelpers.formatDateToServer(date));
        storedEvent.setStartup(true);

        daoSession.getGDAOAppUsageEventDao().insert(storedEvent);
    }

    public static void deleteAll(DaoSession daoSession) {
        daoSession.getGDAOAppUsageEventDao().deleteAll();
    }

    public static List<AppUsageEvent> getAll(DaoSession daoSession) {
        return convertList(daoSession.getGDAOAppUsageEventDao().loadAll());
    }

    public String getDate() {
        return mDbAppUsageEvent.getDate();
    }

    public long getId() {
        return mDbAppUsageEvent.getId();
    }

    public String getSessionId() {
        return mDbAppUsageEvent.getSession_id();
    }

    /**
     * True for rows written by createSessionStartupEvent, false for those written by
     * createSessionEndEvent.
     */
    public boolean getStartup() {
        return mDbAppUsageEvent.getStartup();
    }
}
