package com.tordato.countryradios.screens.main

import com.garlano.mytuner.dataprovider.db.objects.Playable

/**
 * What the screens ask of the main screen: play a station or podcast, naming where it was
 * started from for the statistics (null when no place is named).
 */
interface MainActivityCallback {
    fun play(playable: Playable, source: String?)
}
