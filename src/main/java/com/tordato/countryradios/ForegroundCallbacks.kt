package com.tordato.countryradios

import android.app.Activity
import android.app.Application
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * The application's foreground state for ForegroundTracker: a counts the started activities (every
 * activity counts), the activity that brought the app to the foreground is kept while it is there,
 * and the time it left for the background is kept until it comes back.
 */
class ForegroundCallbacks(
    val backgroundSince: AtomicLong,
    val foregroundActivity: AtomicReference<Activity>,
    val application: Application,
) : android.support.v4.media.d(0) {

    init {
        a = AtomicInteger(0)
        b = emptyList<Class<*>>()
    }

    override fun l(activity: Activity) {
        foregroundActivity.set(activity)
        backgroundSince.set(0L)
    }

    override fun k() {
        foregroundActivity.set(null)
        backgroundSince.set(System.currentTimeMillis())
    }
}
