package com.garlano.player.playlist.parser

import com.facebook.appevents.iap.s
import com.garlano.ituner.MainApplication
import com.tordato.radios.mx.R

object ParserHolder {
    /** The country whose catalogue the app shows: the default-country preference. */
    @JvmStatic
    fun getCountryCode(recalculate: Boolean): String? =
        s.r(MainApplication.instance, R.string.pref_key_default_country, null)

    /** The language the app asks the servers for: the device's. */
    @JvmStatic
    fun getLanguageCode(recalculate: Boolean): String = java.util.Locale.getDefault().language
}
