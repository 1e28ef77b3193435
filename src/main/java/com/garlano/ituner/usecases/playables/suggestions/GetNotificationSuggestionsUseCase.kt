/*
 * Picks four radio stations and a schedule delay for a notification, driven by a per-position list
 * of sources read from Firebase Remote Config. The config JSON is parsed into four ordered lists
 * of item types; each position takes the first type that yields a station not already picked, and
 * falls back to the next top station. The top, recent, favorite and recommended sources are lazy
 * coroutines, started only when a position first asks for them. If anything throws, the partial
 * list is dropped and rebuilt from top stations. Short lists are padded by repeating the last
 * station.
 */
package com.garlano.ituner.usecases.playables.suggestions

import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.playables.GetRecommendedItemsUseCase
import com.garlano.ituner.usecases.playables.GetRemoteTopStationsUseCase
import com.garlano.ituner.usecases.playables.suggestions.SuggestionsRemoteData.ItemType
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

class GetNotificationSuggestionsUseCase(
    private val userContentRepository: UserContentRepository,
    private val getRemoteTopStations: GetRemoteTopStationsUseCase,
    private val getRecommendedItems: GetRecommendedItemsUseCase
) {
    /**
     * Runs inside coroutineScope, so the lazy providers below are children that are cancelled at
     * the end, before the result is returned.
     */
    suspend operator fun invoke(): NotificationSuggestionsData = coroutineScope {
        val suggestions = getSuggestionsParameters()
        val result = mutableListOf<Radio>()
        // Four matches the four config positions and the four playable fields filled at the end.
        val placeholderPlayablesCount = 4

        // Providers
        val topsProvider = async(start = CoroutineStart.LAZY) {
            // The tops iterator is shared between the primary pass and the fallback loop, so both
            // draw from one sequence without repeats.
            getRemoteTopStations(placeholderPlayablesCount).iterator()
        }
        val recentProvider = async(start = CoroutineStart.LAZY) {
            userContentRepository.getRecentSelectedItems(placeholderPlayablesCount).listIterator()
        }
        val favoriteProvider = async(start = CoroutineStart.LAZY) {
            userContentRepository.getFavoriteSelectedItems().listIterator()
        }
        val recommendedProvider = async(start = CoroutineStart.LAZY) {
            getRecommendedItems().listIterator()
        }
        // Looks the id up in the DAO session; an id with no row yields null and the next type is
        // tried.
        val getStationById: (Long) -> Radio? = { id -> Radio.get(UserContentRepository.getDaoSession(), id) }
        // Checking hasNext makes an exhausted tops list give null instead of throwing.
        val nextTopStation: suspend () -> Radio? = {
            val iterator = topsProvider.await()
            if (iterator.hasNext()) iterator.next() as Radio else null
        }

        // Get stations to be shown one by one
        try {
            for (item in suggestions.positions) {
                // Each position takes the first item type that yields a station not shown yet
                var added = false
                for (type in item) {
                    val station: Radio? = when (type) {
                        ItemType.Tops -> nextTopStation()
                        // runCatching turns an exhausted iterator or a failed cast into null. Each
                        // attempt consumes one element even when that station is then rejected as
                        // a duplicate.
                        ItemType.Recent -> runCatching { recentProvider.await().next().selectable as Radio? }.getOrNull()
                        ItemType.Favorite -> runCatching { favoriteProvider.await().next().selectable as Radio? }.getOrNull()
                        ItemType.Recommended -> runCatching { recommendedProvider.await().next() }.getOrNull()
                        else -> getStationById((type as CustomPlayable).id)
                    }
                    // Each source call can suspend, so cancellation is checked before the result
                    // list is touched.
                    ensureActive()
                    // Example: with positions [recent], [recent, top], a second recent item equal
                    // to the first is rejected and the top station is taken instead.
                    if (station != null && station !in result) {
                        result.add(station)
                        added = true
                        break
                    }
                }

                // Nothing usable for this position: fall back to the next top station
                if (!added) {
                    var station: Radio?
                    do {
                        // Skips tops already picked; if tops run out, the position stays empty and
                        // the list comes out short.
                        station = nextTopStation()
                    } while (station != null && station in result)
                    if (station != null) {
                        result.add(station)
                    }
                }

                ensureActive()
                // Stops as soon as four stations exist, so later positions never start their
                // providers.
                if (result.size >= placeholderPlayablesCount) break
            }
            if (result.size < placeholderPlayablesCount) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Not enough items for the notification (size=${result.size})"))
                // Example: two found gives [A, B, B, B]. With none found, last() throws and the
                // catch block rebuilds the list from top stations.
                while (result.size < placeholderPlayablesCount) {
                    result.add(result.last())
                }
            }
        } catch (e: Throwable) {
            // Reached by any failure in the selection or padding above.
            FirebaseCrashlytics.getInstance().recordException(e)
            result.clear()
            val topStations = getRemoteTopStations(placeholderPlayablesCount)
            result.addAll(topStations.map { it as Radio })
            while (result.isNotEmpty() && result.size < placeholderPlayablesCount) {
                result.add(result.last())
            }
        }

        // Cancelling a lazy deferred that was never awaited keeps its source from ever being
        // queried.
        topsProvider.cancel()
        recentProvider.cancel()
        favoriteProvider.cancel()
        recommendedProvider.cancel()

        // Indexing assumes the list holds at least four entries.
        NotificationSuggestionsData(
            scheduleDelay = suggestions.scheduleDelaySeconds,
            playable1 = result[0],
            playable2 = result[1],
            playable3 = result[2],
            playable4 = result[3],
        )
    }

    companion object {
        /**
         * Example: " Recent, 42, foo" gives [Recent, CustomPlayable(42), Tops]. Tokens are trimmed
         * and case-insensitive.
         */
        internal fun parseItems(str: String): List<ItemType> {
            val array = str.split(",")
            if (array.isEmpty()) return listOf(ItemType.Tops)
            return array.map { id ->
                val value = id.trim().lowercase()
                when (value) {
                    "recent" -> ItemType.Recent
                    "top" -> ItemType.Tops
                    "favorite" -> ItemType.Favorite
                    "recommended" -> ItemType.Recommended
                    else -> {
                        // A numeric token becomes a custom station id; any other unknown token
                        // falls back to Tops.
                        value.toLongOrNull()
                            ?.let { CustomPlayable(it) }
                            ?: ItemType.Tops
                    }
                }
            }
        }

        private fun parseRemoteJson(response: String): SuggestionsRemoteData {
            // These defaults survive for any field that is missing or malformed.
            var scheduleDelay = -1
            var pos1: List<ItemType> = listOf(ItemType.Tops)
            var pos2: List<ItemType> = listOf(ItemType.Tops)
            var pos3: List<ItemType> = listOf(ItemType.Tops)
            var pos4: List<ItemType> = listOf(ItemType.Tops)

            try {
                val json = JSONObject(response)
                // Each field is parsed in its own guard, so one bad key resets only that field.
                protectCrash { scheduleDelay = json.getInt("schedule_delay") }
                protectCrash { pos1 = parseItems(json.getString("pos_1")) }
                protectCrash { pos2 = parseItems(json.getString("pos_2")) }
                protectCrash { pos3 = parseItems(json.getString("pos_3")) }
                protectCrash { pos4 = parseItems(json.getString("pos_4")) }
            } catch (e: Throwable) {
                // Reached when the whole string is not valid JSON, leaving every field at its
                // default.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            return SuggestionsRemoteData(
                scheduleDelaySeconds = scheduleDelay,
                positions = listOf(pos1, pos2, pos3, pos4),
            )
        }

        /**
         * Records any throwable from the block and carries on.
         */
        private fun protectCrash(function: () -> Unit) {
            try {
                function()
            } catch (cause: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(cause)
            }
        }

        fun getSuggestionsParameters(): SuggestionsRemoteData {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val remoteData = remoteConfig.getValue("NOTIF_WIDGET_ITEMS")
            val source = remoteData.source
            // Only remote or in-app default values are read. Any other source falls back to the
            // built-in JSON, which puts recent in all four positions.
            val response = if (source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE || source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT) {
                runCatching {
                    remoteData.asString()
                }.getOrDefault(
                    """
                    {
                        "schedule_delay": -1,
                        "pos_1": "recent",
                        "pos_2": "recent",
                        "pos_3": "recent",
                        "pos_4": "recent"
                    }
                    """.trimIndent()
                )
            } else {
                """
                {
                    "schedule_delay": -1,
                    "pos_1": "recent",
                    "pos_2": "recent",
                    "pos_3": "recent",
                    "pos_4": "recent"
                }
                """.trimIndent()
            }
            // Remote or default values go through the same field-by-field parsing as the fallback
            // JSON.
            return parseRemoteJson(response)
        }
    }
}
