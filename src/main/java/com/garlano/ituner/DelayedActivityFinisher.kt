/*
 * Waits delaySeconds (a zero or negative value does not wait), then finishes the activity if it is
 * still live, setting tracker.autoCloseFired first. Afterwards it cancels and clears
 * tracker.autoCloseJob. A cancellation during the wait makes ensureActive throw, so nothing is
 * finished or cleared.
 */
package com.garlano.ituner

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Finishes the activity after the given number of seconds unless it is already going away
fun delayedActivityFinisher(
    delaySeconds: Int,
    tracker: InterstitialAutoCloseTracker,
    activity: Activity,
): suspend CoroutineScope.() -> Unit = {
    delay(delaySeconds * 1000L)
    ensureActive()
    try {
        if (!activity.isFinishing && !activity.isDestroyed) {
            tracker.autoCloseFired.set(true)
            activity.finish()
        }
    } catch (t: Throwable) {
        // Only errors from the finish step are caught here, so the cleanup of autoCloseJob below
        // still runs after one is recorded.
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    tracker.autoCloseJob?.let {
        it.cancel(null)
        tracker.autoCloseJob = null
    }
}
