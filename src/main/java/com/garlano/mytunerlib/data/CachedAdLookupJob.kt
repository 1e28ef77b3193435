/*
 * Finds the stored record matching the current time in milliseconds through the owner's file DAO,
 * and returns its duration, or null if none matches.
 */
package com.garlano.mytunerlib.data

import com.garlano.mytunerlib.database.dao.FileDao
import com.criteo.publisher.adview.l
import com.google.firebase.inappmessaging.display.internal.injection.modules.f

class CachedAdLookupJob(private val owner: f) {
    suspend operator fun invoke(): Long? {
        val dao = (owner.c_3 as l).b_4 as FileDao
        val record = dao.store.findByTime(System.currentTimeMillis()) as MetricEvent?
        return record?.duration
    }
}
