// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of DataSource.sync: besides the resumed result, it carries two
 * counters, two timestamps and a ratio as mutable JVM fields that outlive each suspension.
 */
class SyncContinuation(
    @JvmField val owner: DataSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var target: DataSource? = null

    @JvmField var stateHolder: Any? = null

    @JvmField var index: Int = 0

    @JvmField var count: Int = 0

    @JvmField var startTime: Long = 0L

    @JvmField var endTime: Long = 0L

    @JvmField var ratio: Double = 0.0

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // Keeps the lower bits, so 4 becomes Int.MIN_VALUE + 4, and sync is then re-entered with
        // false and this frame.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.sync(false, this)
    }
}
