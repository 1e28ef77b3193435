package com.garlano.ituner.utils

import android.os.Build

object Utils {
    /** A Samsung device, whose playback failures the crash log also records. */
    @JvmStatic
    fun isAffectedSamsungDevice(): Boolean = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
}
