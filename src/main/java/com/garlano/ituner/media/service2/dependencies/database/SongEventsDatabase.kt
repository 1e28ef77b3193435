package com.garlano.ituner.media.service2.dependencies.database

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import java.util.Date

/**
 * Where the player records each song heard on a station, for the listening statistics.
 */
interface SongEventsDatabase {
    fun reportEvent(daoSession: DaoSession, radioId: Long, songId: Long, rawMetadata: String, actionTaken: Boolean, metadataStartDate: Date)
}

/** Log tag of the song-event recorders of this package. */
internal const val TAG = "SongEventsDatabase"
