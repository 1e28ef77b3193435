/*
 * Starts the Criteo SDK for the given publisher with debug logs off. Only a CriteoInitException is
 * caught and printed; any other exception reaches the caller.
 */
package com.garlano.coreprovider.ads.networks.criteo

import android.app.Application
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import timber.log.Timber

object CriteoInitializer {

    @JvmStatic
    fun init(application: Application, publisherId: String) {
        try {
            Timber.d("Calling Criteo.Builder() init")
            Criteo.Builder(application, publisherId)
                    .debugLogsEnabled(false)
                    .init()
        } catch (e: CriteoInitException) {
            e.printStackTrace()
        }

    }

}
