package com.garlano.mytunerlib.scan

import com.garlano.android.fragment.MultiTypeHolder
import com.garlano.mytunerlib.providers2.LockHolder
import com.garlano.mytunerlib.providers2.ReleaseLockAction
import kotlinx.coroutines.E

/**
 * Sends the release action at most once per holder, because nothing here clears the flag.
 */
class ReleaseLockContinuation(private val fragment: MultiTypeHolder) {

    suspend fun run() {
        // Throws ClassCastException if the target is not a LockHolder.
        val holder = fragment.target as LockHolder
        // Only the first caller that sets the flag runs the action
        if (!holder.locked.getAndSet(true)) {
            E.i(
                ReleaseLockAction(holder)
            )
        }
    }
}
