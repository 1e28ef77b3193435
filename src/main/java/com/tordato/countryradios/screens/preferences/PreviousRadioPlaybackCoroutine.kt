package com.tordato.countryradios.screens.preferences

import com.garlano.ituner.MainApplication
import com.tordato.countryradios.CountryRadiosApplication
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.player.playlist.parser.ParserHolder
import com.criteo.publisher.adview.l

suspend fun PreferencesFragment.playPreviousRadio(playbackController: l) {
    // The last played radio, as the alarm reads it; -1 means none is known.
    val latestID = (CountryRadiosApplication.instance.playableLiveData.value as RadioStation?)?.radioId() ?: -1L

    var radio: RadioStation? = null
    run {
        val db = MainApplication.getInstance().database

        if (latestID != -1L) {
            // A stored id whose station is gone yields null, so loadFirstCountry is used.
            radio = RadioStation.findById(db, latestID)
        } else {
            // Tries one station from the current country, then the latest one; null if
            // both are empty, so loadFirstCountry is used.
            val peoplesList = RadioStation
                .findByCountry(db, ParserHolder.getCountryCode(false), 1)
            val list = if (!peoplesList.isEmpty()) {
                peoplesList
            } else {
                RadioStation.findLatest(db, 1)
            }
            radio = list.firstOrNull()
        }
    }
    (radio ?: PreferencesFragment.loadFirstCountry(this))?.let {
        playbackController.q().playFromMediaId(it.mediaID, null)

    }
}
