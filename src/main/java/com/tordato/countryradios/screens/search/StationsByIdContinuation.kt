/*
 * Suspend lambda that loads the radio stations whose ids are in ids.c_3 from the app database with
 * one map lookup, and returns them as a list without suspending. invoke builds a fresh instance
 * through create and runs its body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.tordato.countryradios.screens.search

import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.google.firebase.inappmessaging.display.internal.injection.modules.f
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class StationsByIdContinuation(
    val viewModel: SearchViewModel,
    val ids: f,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Copies viewModel and ids into a fresh instance for each run.
     */
    override fun create(result: Any?, completion: Continuation<*>): Continuation<Any?> {
        return StationsByIdContinuation(viewModel, ids, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as StationsByIdContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any {
        val metaIds = ids.c_3 as List<Long>
        val db = MainApplication.instance.database
        val stationsMap = RadioStation.getMapByIds(db, metaIds)

        // Keeps the order of the requested ids, skipping unknown ones
        val resultList = ArrayList<RadioStation>(stationsMap.size)
        // Example: ids [5, 9, 5] with 9 unknown give [station 5, station 5], since the loop
        // follows the request list, not the map.
        for (id in metaIds) {
            val station = stationsMap[id]
            if (station != null) {
                resultList.add(station)
            }
        }
        return resultList
    }
}
