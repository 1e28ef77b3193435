/*
 * Inserts a whole list of event logs in one call through the file DAO reached from the owner's c_3
 * field.
 */
package com.garlano.mytunerlib.data

import com.garlano.mytunerlib.database.dao.FileDao
import com.garlano.mytunerlib.events.model.EventLog
import com.criteo.publisher.adview.l
import com.google.firebase.inappmessaging.display.internal.injection.modules.f

class StoreListJob(private val owner: f) {
    suspend operator fun invoke(items: List<EventLog>) {
        val dao = (owner.c_3 as l).a as FileDao
        dao.store.insertAll(items)
    }
}
