/*
 * Answers search queries by sending the remote API the query with its whitespace runs collapsed,
 * the app codename, the default country code and the application's first locale. search keeps the
 * most recent non-blank result in lastSearch and reuses it for the same query within two minutes,
 * while searchSingle always calls the API. Both return empty results for blank queries without
 * calling the API.
 */
package com.garlano.ituner.repositories.search

import android.app.Application
import android.os.Build

import com.garlano.ituner.MyApplication
import com.garlano.ituner.application.AppSettingsManager
import com.garlano.ituner.preference.Preferences
import com.garlano.mytuner.dataprovider.api.API
import com.garlano.mytuner.dataprovider.db.objects.UserSelectable

import java.time.Duration
import java.time.Instant

import java.util.Locale

object SearchRepositoryImpl :
    SearchRepository {

    data class LastSearch(
        val query: String,
        val results: SearchResult,
        val timestamp: Instant,
    )

    /**
     * Holds only the latest non-blank search. A blank query resets it to null, and every new API
     * search overwrites it.
     */
    private var lastSearch: LastSearch? = null

    private fun execute(query: String): SearchResult {
        val normalized = query.normalizeSpaces()
        val app = MyApplication.instance
        val searchResult = API.search2(
            normalized,
            AppSettingsManager.getAppCodename(),
            Preferences.defaultCountryCode,
            app.getLocale().toString(),
        )
        return SearchResult(
            searchResult.stations,
            searchResult.podcasts,
        )
    }

    private fun String.normalizeSpaces(): String {
        // Collapses every whitespace run into a single space without trimming, so "  rock\t\n fm "
        // becomes " rock fm ".
        return this.replace(Regex("\\s+"), " ")
    }

    private fun Application.getLocale(): Locale {
        // From Android N the configuration exposes a locale list, and the first entry is taken.
        // Older versions only have the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.resources.configuration.locales.get(0)
        } else {
            this.resources.configuration.locale
        }
    }

    override fun search(query: String): SearchResult {
        val lastSearch = this.lastSearch
        // The cache is checked before the blank test and matches the raw query, not the normalized
        // one. toMinutes truncates, so an entry 1m59s old counts as 1 and is reused, while one
        // 2m00s old is not.
        if (lastSearch != null && lastSearch.query == query && Duration.between(lastSearch.timestamp, Instant.now()).toMinutes() < 2) {
            return lastSearch.results
        }

        if (query.isBlank()) {
            this.lastSearch = null
            return SearchResult()
        }
        val result = execute(query)
        this.lastSearch = LastSearch(query, result, Instant.now())
        return result
    }

    override fun searchSingle(query: String): List<UserSelectable> {
        // No cache is read or written here, so repeated calls always reach the API.
        return if (query.isBlank()) emptyList() else executeSingle(query)
    }

    private fun executeSingle(query: String): List<UserSelectable> {
        val normalized = query.normalizeSpaces()
        val app = MyApplication.instance
        return API.searchSingle(
            app.getDaoSession(),
            normalized,
            AppSettingsManager.getAppCodename(),
            Preferences.defaultCountryCode,
            app.getLocale().toString(),
        )
    }
}
