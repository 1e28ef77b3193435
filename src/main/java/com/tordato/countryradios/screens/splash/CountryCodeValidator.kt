/*
 * Makes sure the stored country code names a real Country row. The check is skipped when a default
 * country string resource is set. Otherwise it may first wait on pollPlayback, then reads the code
 * and asks ParserHolder to recalculate it when the database has no match.
 */
package com.tordato.countryradios.screens.splash

import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.ituner.MainApplication
import com.garlano.ituner.application.PlaybackPollLoop
import com.garlano.mytuner.dataprovider.db.objects.Country
import com.garlano.player.playlist.parser.ParserHolder
import com.tordato.radios.mx.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import org.slf4j.helpers.h
import timber.log.Timber

internal class CountryCodeValidator(private val factory: BannerAdsFactory) {
    suspend fun validate(scope: CoroutineScope) {
        // A non-blank cr_default_country returns at once, so no lookup or recalculation happens.
        if (!(factory.source as MainApplication).getString(R.string.cr_default_country).isBlank()) return
        if (h.f) {
            // coroutineScope suspends until pollPlayback and all its children finish, so the
            // lookup below runs only after it.
            coroutineScope(PlaybackPollLoop().pollPlayback)
        }
        // This throws CancellationException if the caller's scope was cancelled during the wait,
        // so no lookup runs.
        scope.ensureActive()
        val countryCodeString = ParserHolder.getCountryCode(false)
        val country = Country.getByCode(MainApplication.instance!!.database, countryCodeString)
        if (country == null) {
            Timber.d("Country code does not exist, will recalculate a new value")
            // true requests a fresh value; the returned code is not checked again here.
            ParserHolder.getCountryCode(true)
        }
    }
}
