/*
 * Stores one song-play event per call in the local greenDAO database. The play span runs from
 * metadataStartDate to the current time. Its length in seconds decides whether the action counts
 * as zapping. Both ends are saved as server-formatted date strings, together with the radio, song
 * and raw metadata.
 */
package com.garlano.ituner.media.service2.dependencies.database

import android.util.Log

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEvent
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers

import java.util.Date
import java.util.concurrent.TimeUnit

class SongEventsDatabaseImpl : SongEventsDatabase {
    override fun reportEvent(daoSession: DaoSession, radioId: Long, songId: Long, rawMetadata: String, actionTaken: Boolean, metadataStartDate: Date) {
        Log.d(TAG, "reporting event: radioId=$radioId  songId=$songId  actionTaken=$actionTaken  rawMetadata=$rawMetadata")
        val playDate = DateTimeHelpers.getCurrentDate()
        // toSeconds truncates, so 15,999 ms gives 15 and still counts as zapping. A start date
        // later than now gives a negative value, which also passes the 15-second test.
        val secondsPlayed = TimeUnit.MILLISECONDS.toSeconds(playDate.time - metadataStartDate.time)
        // an action taken within the first 15 seconds counts as zapping
        val wasZapping = actionTaken && secondsPlayed <= 15
        val gdaoAppSongEvent =
                GDAOAppSongEvent()
        gdaoAppSongEvent.radio = radioId
        gdaoAppSongEvent.song = songId
        gdaoAppSongEvent.metadata = rawMetadata
        gdaoAppSongEvent.was_zapping = wasZapping
        gdaoAppSongEvent.start_date = DateTimeHelpers.formatDateToServer(metadataStartDate)
        gdaoAppSongEvent.end_date = DateTimeHelpers.formatDateToServer(playDate)
        // Each call inserts a new entity, so reporting the same song twice writes two events.
        daoSession.gdaoAppSongEventDao.insert(gdaoAppSongEvent)
    }

}
