/*
 * Passes leftAt and the last-left-app key to s.E, with session.b_4 cast to MainApplication;
 * SessionStartSaver resets this same key to 0.
 */
package com.garlano.ituner.usagetracker

import com.airbnb.lottie.network.d
import com.garlano.ituner.MainApplication
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

class LastLeftAppSaver(
    private val session: d,
    private val leftAt: Long,
) {
    suspend fun save() {
        s.E(session.b_4 as MainApplication, R.string.pref_key_other_last_left_app_at, leftAt)
    }
}
