/*
 * Holds settings, snapshot and the result for a suspended owner.syncSettings call; on resumption
 * it re-enters syncSettings with null for both arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.background

import com.garlano.mytunerlib.sensors.SensorSnapshot
import com.garlano.mytunerlib.settings.AppSettings
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SettingsContinuation(
    val owner: SyncRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var settings: AppSettings? = null
    var snapshot: SensorSnapshot? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit, so label 3 becomes -2147483645.
        label = label or Int.MIN_VALUE
        return owner.syncSettings(null, null, this)
    }
}
