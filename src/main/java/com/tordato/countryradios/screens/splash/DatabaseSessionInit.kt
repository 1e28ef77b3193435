/*
 * Stores a new session object under the application lock, then runs the country-code check in a
 * child scope and suspends until that check completes.
 */
package com.tordato.countryradios.screens.splash

import androidx.datastore.preferences.protobuf.n0
import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.ituner.MainApplication
import kotlinx.coroutines.coroutineScope

internal class DatabaseSessionInit(private val factory: BannerAdsFactory) {
    suspend fun init() {
        val application = factory.source as MainApplication
        // Holding the application lock keeps this write ordered with other code that synchronizes
        // on the same lock.
        synchronized(application.lock) {
            application.sessionReference.set(n0.o(application))
        }

        coroutineScope {
            CountryCodeValidator(factory).validate(this)
        }
    }
}
