package com.tordato.countryradios.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tordato.radios.mx.R

/**
 * The app's remote configuration. Created at start, it gives the configuration the defaults of
 * R.xml.remote_config_defaults, which hold until fetched values are activated.
 */
class RemoteConfigHolder(context: Context) {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /** Makes the last fetched values the ones that reads return (the splash calls it once). */
    fun loadValues() {
        remoteConfig.activate()
    }
}
