package com.garlano.mytunerlib.cache

import android.location.Location
import com.garlano.mytunerlib.cache.model.CacheEntry
import com.garlano.mytunerlib.config.RequestConfig
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.data.remote.ApiRepository
import com.garlano.mytunerlib.connectivity.PrefsStore
import com.garlano.mytunerlib.lazy.PreferenceStore
import com.garlano.mytunerlib.database.local.dao.GeoCacheRepository
import com.garlano.mytunerlib.helpers.geo.parsing.keys.JsonKeys
import com.garlano.mytunerlib.request.ErrorResponse
import com.garlano.mytunerlib.request.SuccessResponse
import com.tordato.countryradios.fragments.FragmentUtils
import com.facebook.appevents.q
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.geo.truth.ApiError
import de.geo.truth.ApiSuccess
import de.geo.truth.GeoApi
import de.geo.truth.GhdDao
import de.geo.truth.PostalCodeRecord
import de.geo.truth.SettingsStore
import java.util.Collections

/**
 * Postal-code resolver backed by geohash-keyed records that are cached locally and
 * refreshed from the server.
 *
 * Lookup strategy:
 *  1. Refresh the records of the area when they are stale (> [cacheTtlMillis]) and the last
 *     request is older than [refreshIntervalMillis].
 *  2. Geohash-prefix match against the stored records (longer geohash = more precise).
 *
 * [refreshIntervalMillis] Minimum time between two server requests.
 * [cacheTtlMillis]        Records older than this are treated as stale and trigger a refresh.
 * [maxAccuracy]           Largest location accuracy accepted for postal detection.
 */
class PostalCodeCache {
    val refreshIntervalMillis: Long
    val cacheTtlMillis: Long
    val maxAccuracy: Float
    /**
     * These fields are untyped. Each lookup path casts them to the types supplied by one
     * constructor, so calling a path on an instance built by the other constructor fails the cast.
     */
    val store: Any
    val primaryService: Any
    val secondaryService: Any

    constructor(
        refreshIntervalMillis: Long,
        cacheTtlMillis: Long,
        maxAccuracy: Float,
        store: PreferenceStore,
        primaryService: GeoCacheRepository,
        secondaryService: ApiRepository,
    ) {
        this.refreshIntervalMillis = refreshIntervalMillis
        this.cacheTtlMillis = cacheTtlMillis
        this.maxAccuracy = maxAccuracy
        this.store = store
        this.primaryService = primaryService
        this.secondaryService = secondaryService
    }

    constructor(
        refreshIntervalMillis: Long,
        cacheTtlMillis: Long,
        maxAccuracy: Float,
        store: SettingsStore,
        primaryService: GeoApi,
    ) {
        this.refreshIntervalMillis = refreshIntervalMillis
        this.cacheTtlMillis = cacheTtlMillis
        this.maxAccuracy = maxAccuracy
        this.store = store
        this.primaryService = primaryService
        // Records are read and written through the settings store's ghdDao.
        this.secondaryService = store.ghdDao
    }

    /**
     * Resolves the best postal code for the given [location], respecting accuracy, cache,
     * and network policies.
     *
     * Returns null when:
     * - the fix accuracy is missing or exceeds [maxAccuracy], OR
     * - no geohash can be computed from the coordinates, OR
     * - the database and network produce no usable record, OR
     * - any step fails.
     */
    suspend fun fromLocation(location: Location): PostalCodeRecord? = runCatching {
        val accuracy = if (location.hasAccuracy()) location.accuracy else null
        // A fix without accuracy is rejected, and one exactly at maxAccuracy is accepted.
        if (accuracy == null || accuracy > maxAccuracy) return@runCatching null
        resolveCoordinates(location.latitude, location.longitude)
    }.getOrNull()

    suspend fun resolveCoordinates(lat: Double, lon: Double): PostalCodeRecord? {
        // If the geohash cannot be computed, the lookup returns null without any refresh.
        val ghash = runCatching { androidx.versionedparcelable.a_2.a(lat, lon) }
            .getOrNull() ?: return null

        // Refresh the stored records of this area first when they are stale.
        val refreshHash = runCatching { androidx.versionedparcelable.a_2.a(lat, lon) }.getOrNull()
        // An exception from the refresh propagates out of this method. fromLocation turns it into
        // null.
        if (refreshHash != null) {
            fetchAndStore(refreshHash)
        }

        // The most precise record that has a postal code wins.
        return (secondaryService as GhdDao).findByGhs(geohashPrefixes(ghash))
            .filter { !it.postalCode.isNullOrEmpty() }
            .maxByOrNull { it.geohash.length }
    }

    /**
     * If the stored rows for [geohash] are stale, queries the server for its 5-character prefix
     * and stores ALL returned entries.
     * Each entry has the geohash ("gh"), the country code ("cc") and a list ("pc") of objects
     * mapping a postal code to the geohash suffixes it covers.
     */
    suspend fun fetchAndStore(geohash: String) {
        if (!shouldRefresh(geohash)) return

        // The server is asked for the 5-character prefix of the area. A hash shorter than 5
        // characters is sent whole.
        val ghash5 = geohash.take(5)
        (store as SettingsStore).sharedPreferences().edit()
            .putLong(GEO_H_A_C_KEY, System.currentTimeMillis()).commit()

        val response = (primaryService as GeoApi).request(
            "GET",
            "anon/gt-postalcodes",
            JsonObject().toString(),
            GeoApi.mediaType(),
            null,
            Collections.singletonMap("geohash", ghash5),
        )
        when (response) {
            is ApiError -> {}
            is ApiSuccess -> {
                // A missing body stores nothing, but the request time has already been written.
                val body = response.body ?: return
                val element = JsonParser.parseString(body)
                // A body that is not a JSON array ends the refresh without storing anything.
                val records = (if (element != null && element !is JsonNull && element.isJsonArray) element.asJsonArray else null)
                    ?.mapNotNull { if (it.isJsonObject) it.asJsonObject else null }
                    ?.flatMap { obj ->
                        val geohashVal = com.google.android.material.sidesheet.a_2.a(obj, "gh")?.asString
                            ?: return@flatMap emptyList<PostalCodeRecord>()
                        val countryCode = com.google.android.material.sidesheet.a_2.a(obj, "cc")?.asString
                            ?: return@flatMap emptyList<PostalCodeRecord>()
                        val postalArray = com.google.android.material.sidesheet.a_2.a(obj, "pc")
                            ?.let { if (it.isJsonArray) it.asJsonArray else null }
                            ?: return@flatMap emptyList<PostalCodeRecord>()
                        val now = System.currentTimeMillis()
                        // This record has no postal code, so lookups filter it out. It still has a
                        // timestamp, so shouldRefresh treats the area as fresh for cacheTtlMillis
                        // and does not request it again.
                        if (postalArray.isEmpty()) {
                            // No postal codes for this area: keep a record without one
                            return@flatMap listOf(
                                PostalCodeRecord(0L, countryCode, geohashVal, now, null)
                            )
                        }
                        postalArray.flatMap { probeElem ->
                            val probeObj = probeElem?.let { if (it.isJsonObject) it.asJsonObject else null }
                                ?: return@flatMap emptyList<PostalCodeRecord>()
                            // Only the first key of each object is used as the postal code. Any
                            // other keys in the same object are ignored.
                            val probe = probeObj.keySet().firstOrNull()
                                ?: return@flatMap emptyList<PostalCodeRecord>()
                            val codes = com.google.android.material.sidesheet.a_2.a(probeObj, probe)
                                ?.let { if (it.isJsonArray) it.asJsonArray else null }
                                ?: return@flatMap emptyList<PostalCodeRecord>()

                            if (codes.isEmpty()) {
                                // Postal code without geohash suffixes: keep it for the whole area
                                listOf(
                                    PostalCodeRecord(0L, countryCode, geohashVal, now, probe)
                                )
                            } else {
                                // The stored geohash is the area geohash plus the suffix. For
                                // example, gh "u4pru" with suffix "q" gives "u4pruq", which a
                                // longer lookup prefix then matches more precisely.
                                codes.map { code ->
                                    PostalCodeRecord(0L, countryCode, geohashVal + code.asString, now, probe)
                                }
                            }
                        }
                    } ?: return

                // No insert happens when no entry yields a record.
                if (records.isEmpty()) return
                (secondaryService as GhdDao).insertAll(records)
            }
            else -> {}
        }
    }

    suspend fun shouldRefresh(geohash: String): Boolean {
        // Records of this area that are still fresh need no refresh
        val existing = (secondaryService as GhdDao).findByGhs(geohashPrefixes(geohash))
        // Freshness uses the newest row matching any prefix, so a recently stored coarser area
        // also counts as fresh.
        val maxTimestamp = existing.maxByOrNull { it.timestamp }?.timestamp
        // Records count as fresh only while their age is strictly below cacheTtlMillis.
        if (maxTimestamp != null && (System.currentTimeMillis() - maxTimestamp) < cacheTtlMillis) {
            return false
        }

        // Apply refresh interval throttling
        val lastAttempt = (store as SettingsStore).sharedPreferences()
            .getLong(GEO_H_A_C_KEY, -1L).takeIf { it != -1L }
        // -1 means no request has been recorded yet. An elapsed time exactly equal to
        // refreshIntervalMillis is still throttled.
        if (lastAttempt != null && (System.currentTimeMillis() - lastAttempt) <= refreshIntervalMillis) {
            return false
        }

        return true
    }

    /**
     * Resolves the best cached entry for the given coordinates. Returns null when [accuracy] is
     * missing or exceeds [maxAccuracy], or when nothing usable is found; failures are reported.
     */
    suspend fun fromCoordinates(lat: Double, lon: Double, accuracy: Float?): CacheEntry? {
        // A missing accuracy returns null before runCatching, so nothing is reported.
        if (accuracy == null) return null
        return runCatching {
            if (accuracy > maxAccuracy) return@runCatching null
            // Unlike fromLocation, failures here are sent to CrashReporter before null is
            // returned.
            resolveCachedEntry(lat, lon)
        }.onFailure { CrashReporter.report(it) }.getOrNull()
    }

    suspend fun resolveCachedEntry(lat: Double, lon: Double): CacheEntry? {
        val ghash = runCatching { com.facebook.appevents.ml.e.u(lat, lon) }
            .getOrNull() ?: return null

        // Refresh the stored entries of this area first when they are stale.
        val refreshHash = runCatching { com.facebook.appevents.ml.e.u(lat, lon) }.getOrNull()
        if (refreshHash != null) {
            refreshEntries(refreshHash)
        }

        // The most precise entry that has a postal code wins.
        return (primaryService as GeoCacheRepository).findByGeohashes(geohashPrefixes(ghash))
            .filter { !it.postalCode.isNullOrEmpty() }
            .maxByOrNull { it.geohash.length }
    }

    /**
     * If the stored entries for [geohash] are stale, requests the entries of its 5-character
     * prefix from the server and stores ALL returned entries.
     */
    suspend fun refreshEntries(geohash: String) {
        val newest = (primaryService as GeoCacheRepository).findByGeohashes(geohashPrefixes(geohash))
            .maxByOrNull { it.timestamp }
        if (newest != null && (System.currentTimeMillis() - newest.timestamp) < cacheTtlMillis) return

        // Apply refresh interval throttling
        val prefs = store as PrefsStore
        val lastAttempt = prefs.sharedPreferences.getLong(prefs.geoRequestTimeKey.value, -1L)
            .takeIf { it != -1L }
        // -1 means no request recorded. Requests are throttled while the elapsed time is at most
        // refreshIntervalMillis.
        if (lastAttempt != null && (System.currentTimeMillis() - lastAttempt) <= refreshIntervalMillis) return

        val ghash5 = geohash.take(5)
        // The request time is saved before the request, so a failed or empty response still
        // throttles the next attempt for refreshIntervalMillis.
        prefs.saveLong(System.currentTimeMillis(), prefs.geoRequestTimeKey.value)

        val client = (secondaryService as ApiRepository).apiClients().geoClient
        val deviceType = q.k("device_type", client.f as RequestConfig)
        val config = client.f as RequestConfig
        val action = q.k("app_opened_by_reminder", config)
        val query = Collections.singletonMap(q.k("file_name", config), ghash5)
        val response = client.o(
            action,
            "app_opened_by_reminder",
            "",
            deviceType,
            Collections.singletonMap(FragmentUtils.requestKey(), q.k("filter_selected_id", config)),
            null,
            query,
        )
        when (response) {
            is ErrorResponse -> {}
            is SuccessResponse -> {
                val body = response.body ?: return
                val element = JsonParser.parseString(body)
                val array = (if (element != null && element !is JsonNull && element.isJsonArray) element.asJsonArray else null)
                    ?: return
                // The field names are assembled from JsonKeys parts, and they must match the
                // response fields for any entry to be kept.
                val geohashKey = JsonKeys.GEOHASH_KEY_START + JsonKeys.GEOHASH_KEY_END
                val countryKey = JsonKeys.KEY_PART + JsonKeys.KEY_PART
                val postalCodesKey = JsonKeys.POSTAL_CODES_KEY_START + JsonKeys.KEY_PART
                val entries = array
                    .mapNotNull { if (it.isJsonObject) it.asJsonObject else null }
                    .flatMap { obj ->
                        val geohashVal = androidx.versionedparcelable.a_2.o(obj, geohashKey)
                            ?: return@flatMap emptyList<CacheEntry>()
                        val countryCode = androidx.versionedparcelable.a_2.o(obj, countryKey)
                            ?: return@flatMap emptyList<CacheEntry>()
                        val postalArray = androidx.versionedparcelable.a_2.p(obj, postalCodesKey)
                            ?: return@flatMap emptyList<CacheEntry>()
                        val now = System.currentTimeMillis()
                        // This entry has no postal code, so lookups skip it. Its timestamp still
                        // keeps the area fresh and suppresses further requests until
                        // cacheTtlMillis passes.
                        if (postalArray.isEmpty()) {
                            // No postal codes for this area: keep an entry without one
                            return@flatMap listOf(CacheEntry(countryCode, geohashVal, null, now))
                        }
                        postalArray.flatMap { probeElem ->
                            val probeObj = probeElem?.let { if (it.isJsonObject) it.asJsonObject else null }
                                ?: return@flatMap emptyList<CacheEntry>()
                            val probe = probeObj.keySet().firstOrNull()
                                ?: return@flatMap emptyList<CacheEntry>()
                            val codes = androidx.versionedparcelable.a_2.p(probeObj, probe)
                                ?: return@flatMap emptyList<CacheEntry>()

                            if (codes.isEmpty()) {
                                // Postal code without geohash suffixes: keep it for the whole area
                                listOf(CacheEntry(countryCode, geohashVal, probe, now))
                            } else {
                                codes.map { code ->
                                    CacheEntry(countryCode, geohashVal + code.asString, probe, now)
                                }
                            }
                        }
                    }

                // No insert happens when nothing was parsed.
                if (entries.isEmpty()) return
                (primaryService as GeoCacheRepository).entryDao.insertAll(entries)
            }
            else -> {}
        }
    }

    companion object {
        // Preferences key holding the time of the last postal code request
        const val GEO_H_A_C_KEY : String = "geo-h-a-c-key"

        /** Generates all geohash prefixes of [ghash] with length in 2..ghash.length */
        @JvmStatic
        fun geohashPrefixes(ghash: String): List<String> = (2..ghash.length).map { ghash.take(it) }
    }
}
