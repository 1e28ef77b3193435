package com.tordato.countryradios

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** The tree release builds plant: warnings and errors go to the crash reports, the rest nowhere. */
class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) return
        FirebaseCrashlytics.getInstance().log(if (tag == null) message else "$tag: $message")
        if (t != null) FirebaseCrashlytics.getInstance().recordException(t)
    }
}
