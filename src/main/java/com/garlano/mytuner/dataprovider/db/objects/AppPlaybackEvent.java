/*
 * Wraps stored playback event rows for reading and writes new rows when a stream play ends. Both
 * report methods follow one flow: look up the stream row by the wrapper's id, stamp the wrapper's
 * end date, and format its start, end and play dates. They then insert a row that also carries the
 * station from the stream row, the wrapper's metadata flag and the caller's source. Reads go
 * through getAll, which turns the stored rows into wrappers whose getters read straight from the
 * underlying row.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEvent;
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;

import java.util.ArrayList;
import java.util.List;

public class AppPlaybackEvent {

    /**
     * The stored row that every getter reads from; it is set once in the constructor and never
     * replaced.
     */
    private final GDAOAppPlaybackEvent mDbAppPlaybackEvent;

    private AppPlaybackEvent(GDAOAppPlaybackEvent storedEvent) {
        mDbAppPlaybackEvent = storedEvent;
    }

    /**
     * Returns null for a null input and otherwise a new list that skips null rows, so the result
     * can be shorter than the input.
     */
    private static List<AppPlaybackEvent> convertList(List<GDAOAppPlaybackEvent> storedEvents) {
        if (storedEvents == null) {
            return null;
        }

        ArrayList<AppPlaybackEvent> results = new ArrayList<>();
        for (GDAOAppPlaybackEvent storedEvent : storedEvents) {
            if (storedEvent != null) {
                results.add(new AppPlaybackEvent(storedEvent));
            }
        }

        return results;
    }

    public static void deleteAll(DaoSession daoSession) {
        daoSession.getGDAOAppPlaybackEventDao().deleteAll();
    }

    public static List<AppPlaybackEvent> getAll(DaoSession daoSession) {
        return convertList(daoSession.getGDAOAppPlaybackEventDao().loadAll());
    }

    public String getEndDate() {
        return mDbAppPlaybackEvent.getEnd_date();
    }

    public String getErrorDescription() {
        return mDbAppPlaybackEvent.getError_description();
    }

    public boolean getMetadata() {
        return mDbAppPlaybackEvent.getMetadata();
    }

    public String getPlayDate() {
        return mDbAppPlaybackEvent.getPlay_date();
    }

    public long getRadio() {
        return mDbAppPlaybackEvent.getRadio();
    }

    public String getSource() {
        return mDbAppPlaybackEvent.getSource();
    }

    public String getStartDate() {
        return mDbAppPlaybackEvent.getStart_date();
    }

    public long getStream() {
        return mDbAppPlaybackEvent.getStream();
    }

    public boolean getSuccess() {
        return mDbAppPlaybackEvent.getSuccess();
    }

    public static void reportStreamError(@NonNull StreamWrapper streamWrapper, @NonNull DaoSession daoSession, String errDomain, String errDescription, String source) {
        long stream = streamWrapper.getStreamId();
        // An id of -1 ends the method before any database lookup or write.
        if (stream == -1)
            return;

        Stream databaseStream = Stream.get(daoSession, stream);

        // A row is stored only when the wrapper reports a failure and the stream still exists in
        // the database. The end date is stamped before formatting, so the row records the time of
        // this call.
        if (streamWrapper.didFail() && databaseStream != null) {
            streamWrapper.setEndDateToNow();

            String startDate = DateTimeHelpers.formatDateToServer(streamWrapper.getStartDate());
            String endDate = DateTimeHelpers.formatDateToServer(streamWrapper.getEndDate());
            String playDate = DateTimeHelpers.formatDateToServer(streamWrapper.getPlayDate());

            GDAOAppPlaybackEvent storedEvent = new GDAOAppPlaybackEvent();

            // The error code is always stored empty; only the domain and description come from the
            // caller.
            storedEvent.setError_code("");
            storedEvent.setError_domain(errDomain);
            storedEvent.setError_description(errDescription);
            storedEvent.setStream(stream);
            storedEvent.setSuccess(false);
            // The station id comes from the stored stream row, not from the wrapper.
            storedEvent.setRadio(databaseStream.getRadio());
            storedEvent.setStart_date(startDate);
            storedEvent.setEnd_date(endDate);
            // When the formatted play date is empty, the start date is stored in its place.
            if(playDate.equals(""))
                playDate = startDate;
            storedEvent.setPlay_date(playDate);
            storedEvent.setMetadata(streamWrapper.hasMetadata());
            storedEvent.setSource(source);

            daoSession.getGDAOAppPlaybackEventDao().insertOrReplace(storedEvent);
        }
    }

    /**
     * Same flow as reportStreamError but without a failure check: any stream found in the database
     * gets a row with success set to true and empty error fields.
     */
    public static void reportStreamSuccess(@NonNull StreamWrapper streamWrapper, @NonNull DaoSession daoSession, String source) {
        long stream = streamWrapper.getStreamId();
        if (stream == -1)
            return;
        Stream databaseStream = Stream.get(daoSession, stream);

        // If the stream row cannot be found, nothing is stored and the wrapper's end date is left
        // untouched.
        if (databaseStream == null)
            return;

        // Stamping the end date before formatting means the stored end date is the time of this
        // call.
        streamWrapper.setEndDateToNow();
        String startDate = DateTimeHelpers.formatDateToServer(streamWrapper.getStartDate());
        String endDate = DateTimeHelpers.formatDateToServer(streamWrapper.getEndDate());
        String playDate = DateTimeHelpers.formatDateToServer(streamWrapper.getPlayDate());

        GDAOAppPlaybackEvent storedEvent = new GDAOAppPlaybackEvent();

        storedEvent.setError_code("");
        storedEvent.setError_domain("");
        storedEvent.setError_description("");
        storedEvent.setStream(stream);
        storedEvent.setSuccess(true);
        storedEvent.setRadio(databaseStream.getRadio());
        storedEvent.setStart_date(startDate);
        storedEvent.setEnd_date(endDate);
        if(playDate.equals(""))
            playDate = startDate;
        storedEvent.setPlay_date(playDate);
        storedEvent.setMetadata(streamWrapper.hasMetadata());
        storedEvent.setSource(source);

        daoSession.getGDAOAppPlaybackEventDao().insertOrReplace(storedEvent);
    }
}
