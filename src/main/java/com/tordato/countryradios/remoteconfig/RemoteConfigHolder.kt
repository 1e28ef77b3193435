package com.tordato.countryradios.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tordato.countryradios.remoteconfig.cmppopup.CmpPopupConfig
import com.tordato.countryradios.screens.common.adapters.ColumnsConfig
import com.tordato.countryradios.screens.common.adapters.SpacingConfig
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

    // The station lists' layout (their adapters and span lookups): the grid's span count, the
    // columns that stations and podcasts take in a grid and in a list, and the space between items.
    fun getGridSpanCount(): Int = remoteConfig.getLong("LIST_GRID_SPAN_COUNT").toInt()
    fun getStationColumnsConfig() = ColumnsConfig(
        remoteConfig.getLong("LIST_STATION_GRID_COLUMNS").toInt(), remoteConfig.getLong("LIST_STATION_LIST_COLUMNS").toInt()
    )
    fun getPodcastColumnsConfig() = ColumnsConfig(
        remoteConfig.getLong("LIST_PODCAST_GRID_COLUMNS").toInt(), remoteConfig.getLong("LIST_PODCAST_LIST_COLUMNS").toInt()
    )
    fun getItemSpacing() = SpacingConfig(remoteConfig.getLong("LIST_ITEM_SPACING").toInt())

    fun getCmpPopupConfig() = CmpPopupConfig(remoteConfig.getLong("CMP_POPUP_MINUTES"))

    /** When near me asks for the location: [locationRequestMode] 1 opens the app's settings after a
     *  refusal, 3 asks by itself once the app has been opened [minSessionCount] times. */
    class NearMeConfig(val locationRequestMode: Int, val minSessionCount: Int)

    fun getNearMeConfig() = NearMeConfig(
        remoteConfig.getLong("NEAR_ME_LOCATION_REQUEST_MODE").toInt(),
        remoteConfig.getLong("NEAR_ME_MIN_SESSIONS").toInt()
    )
}
