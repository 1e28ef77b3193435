package com.tordato.countryradios.screens.preferences

import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.player.playlist.parser.ParserHolder
import com.tordato.radios.mx.R
import com.criteo.publisher.adview.l
import com.facebook.appevents.iap.s

suspend fun PreferencesFragment.playPreviousRadio(playbackController: l) {
    // -1 means no previous radio has been stored.
    val latestID = s.n(
        MainApplication.getInstance(),
        R.string.pref_key_other_previous_radio_id,
        -1L
    )

    var radio: RadioStation? = null
    run {
        val db = MainApplication.getInstance().database

        if (latestID != -1L) {
            // A stored id whose station is gone yields null, so loadFirstCountry is used.
            radio = RadioStation.findById(db, latestID)
        } else {
            // Tries one station from the current country, then the latest one; first() throws if
            // both are empty.
            val peoplesList = RadioStation
                .findByCountry(db, ParserHolder.getParser().countryCode, 1)
            val list = if (!peoplesList.isEmpty()) {
                peoplesList
            } else {
                RadioStation.findLatest(db, 1)
            }
            radio = list.first()
        }
    }
    (radio ?: loadFirstCountry()).let {
        playbackController.q().a(null, it.mediaID)

    }
}
