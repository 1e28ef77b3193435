package com.garlano.player.playlist.parser

import androidx.preference.PreferenceManager
import com.garlano.ituner.MainApplication
import com.tordato.radios.mx.R
import java.util.Locale

object ParserHelper {
    /**
     * The code of the country whose stations the app shows: the one picked in the settings, else
     * the app's default country; in upper case when asked.
     */
    @JvmStatic
    fun countryCode(upperCase: Boolean): String {
        val app = MainApplication.instance
        val code = PreferenceManager.getDefaultSharedPreferences(app)
            .getString(app.getString(R.string.pref_key_default_country), null)
            ?: app.getString(R.string.cr_default_country)
        return if (upperCase) code.uppercase(Locale.US) else code
    }
}
