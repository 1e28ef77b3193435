/*
 * Adds one to a stored zapping counter on each invoke() call, reading and writing it through the s
 * helper under a preference key resource.
 */
package com.tordato.countryradios.common.usecases

import androidx.preference.v

import com.garlano.ituner.BaseApplication
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

class ZappingCounterUpdater(
    val application: CountryRadiosApplication
) {

    operator fun invoke() {
        val context: BaseApplication = application

        var oldCounterValue = s.n(context, R.string.pref_key_other_smartphone_zapping_counter, 0L)

        // Seed the counter from the successful plays count when it was never stored
        when (oldCounterValue) {
            // A stored 0 counts as never set, so the seed is the successful plays count instead.
            // For example, 7 plays stores 8, and if that count is also 0 the stored value becomes
            // 1.
            0L -> {
                val appContext: BaseApplication = application
                oldCounterValue = appContext.getSharedPreferences(v.b(appContext), 0)
                    .getInt(appContext.getString(R.string.pref_key_other_rater_successfull_plays), 0)
                    .toLong()
            }
        }

        s.E(context, R.string.pref_key_other_smartphone_zapping_counter, oldCounterValue.plus(1L))
    }
}
