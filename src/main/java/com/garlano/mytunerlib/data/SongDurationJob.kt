/*
 * Inserts one event log through the file DAO reached from the owner, and returns the Long that the
 * insert gives back.
 */
package com.garlano.mytunerlib.data

import com.garlano.mytunerlib.database.dao.FileDao
import com.garlano.mytunerlib.events.model.EventLog
import com.criteo.publisher.adview.l
import com.google.firebase.inappmessaging.display.internal.injection.modules.f

class SongDurationJob(private val owner: f) {
    suspend operator fun invoke(song: EventLog): Long {
        val dao = (owner.c_3 as l).a as FileDao
        return dao.store.insert(song)
    }
}
