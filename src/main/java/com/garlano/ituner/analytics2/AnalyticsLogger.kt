/*
 * Turns app happenings into named analytics events and hands each event name, an optional Bundle
 * of parameters and the provider list to b.t. Most methods write a Timber debug line, build the
 * event name (sometimes with a suffix chosen from the argument) and then make that single call.
 * trackFirstSessionClick can send two events. Each construction stores the new instance in a
 * companion field, so getInstance returns the most recently built logger. formatRange is a
 * separate helper that buckets a float into quarter ranges.
 */
package com.garlano.ituner.analytics2

import kotlin.math.absoluteValue
import timber.log.Timber
import androidx.core.os.bundleOf

class AnalyticsLogger(@JvmField val providers: List<IAnalyticsProvider>) {

    /**
     * Every new logger replaces the previous one as the instance getInstance returns.
     */
    init {
        last = this
    }

    fun addedToFavorites() {
        Timber.d("addedToFavorites()")
        org.jsoup.helper.b.t(null, "V2_ADDED_TO_FAVORITES", providers)
    }

    fun clickedSuggestionsNotificationPlayable(position: Int) {
        Timber.d("clickedSuggestionsNotificationPlayable()")
        // Only positions 1 to 4 keep their own suffix; any other value, such as 7 or 0, becomes
        // "NOTIF_SUGGESTED_PLAY_0".
        val name = "NOTIF_SUGGESTED_PLAY_" + if (position in 1..4) position else 0
        org.jsoup.helper.b.t(null, name, providers)
    }

    fun track(event: TopListClickEvent) {
        Timber.d("track: ${event.name} ${event.position}")
        org.jsoup.helper.b.t(bundleOf("POSITION" to event.position), event.name, providers)
    }

    fun trackFirstSessionClick(placeToPlay: AnalyticsItem) {
        Timber.d("firstSessionAnyClick: $placeToPlay")
        // Fixed screens are matched by equality and given fixed labels; HomeTab adds its title,
        // and any unlisted item falls back to toString().
        val whereToPlay = when (placeToPlay) {
            NationalsTab -> "Home or Nationals"
            FavoritesTab -> "Favorites"
            PodcastsTab -> "Podcasts"
            Preferences -> "Preferences"
            RegionListDetail -> "Region List Detail"
            LocalsTab -> "Region List"
            WorldTab -> "World tab"
            WorldByCountry -> "World by Country"
            WorldByGenre -> "World by Genre"
            Search -> "Search"
            is PodcastItem -> "Podcast play item"
            is RadioItem -> "Radio play item"
            is HomeTab -> "Home tab: ${placeToPlay.title}"
            else -> placeToPlay.toString()
        }

        // Only radio and podcast items carry a play position; for every other item only
        // FIRST_SESSION_CLICK is sent.
        val playPosition = when (placeToPlay) {
            is RadioItem -> placeToPlay.position
            is PodcastItem -> placeToPlay.position
            else -> null
        }
        // When a position is present, FIRST_SESSION_PLAY is sent before FIRST_SESSION_CLICK.
        playPosition?.let { pos ->
            Timber.d("firstSession play position: $pos")
            org.jsoup.helper.b.t(
                bundleOf("FIRST_SESSION_PLAY_POSITION" to pos),
                "FIRST_SESSION_PLAY",
                providers
            )
        }
        org.jsoup.helper.b.t(
            bundleOf("FIRST_SESSION_CLICK_WHERE" to whereToPlay),
            "FIRST_SESSION_CLICK",
            providers
        )
    }

    fun locationGranted(popup: Int) {
        // The result of g.e must be 0 to 3; any other value throws NoWhenBranchMatchedException.
        // For example, 2 gives the event "LOCATION_GRANTED_POPUP_NEAR_ME".
        val popupName = when (androidx.constraintlayout.core.g.e(popup)) {
            0 -> "NO_POPUP"
            1 -> "POPUP_MAIN_ACTIVITY"
            2 -> "POPUP_NEAR_ME"
            3 -> "AFTER_PLAY"
            else -> throw NoWhenBranchMatchedException()
        }
        org.jsoup.helper.b.t(null, "LOCATION_GRANTED_$popupName", providers)
    }

    fun locationRejected(popup: Int) {
        // Uses the same mapping as locationGranted, with the "LOCATION_REJECTED_" prefix.
        val popupName = when (androidx.constraintlayout.core.g.e(popup)) {
            0 -> "NO_POPUP"
            1 -> "POPUP_MAIN_ACTIVITY"
            2 -> "POPUP_NEAR_ME"
            3 -> "AFTER_PLAY"
            else -> throw NoWhenBranchMatchedException()
        }
        org.jsoup.helper.b.t(null, "LOCATION_REJECTED_$popupName", providers)
    }

    fun podcastPlayStartedFailed(hasInternet: Boolean) {
        Timber.d("podcastPlayStartFailed()")
        // The flag is sent as the string "true" or "false", not as a boolean parameter.
        org.jsoup.helper.b.t(
            bundleOf("HAS_INTERNET" to hasInternet.toString()),
            "V3_PODCAST_PLAY_FAILED",
            providers
        )
    }

    fun radioPlayStartedFailed(hasInternet: Boolean) {
        Timber.d("radioPlayStartFailed()")
        org.jsoup.helper.b.t(
            bundleOf("HAS_INTERNET" to hasInternet.toString()),
            "V3_RADIO_PLAY_FAILED",
            providers
        )
    }

    fun radioPlayError(error: String) {
        Timber.d("radioPlayError($error)")
        org.jsoup.helper.b.t(bundleOf("ERROR" to error), "V3_RADIO_PLAY_ERROR", providers)
    }

    fun radioPlaySuccess() {
        Timber.d("radioPlaySuccess()")
        org.jsoup.helper.b.t(null, "V3_RADIO_PLAY_ENDED", providers)
    }

    // The near-me screen's names for the location answers.
    fun trackLocationGranted(popup: Int) = locationGranted(popup)
    fun trackLocationRejected(popup: Int) = locationRejected(popup)

    // The screens' other names for the providers.
    val tracker: List<IAnalyticsProvider> get() = providers
    val trackers: List<IAnalyticsProvider> get() = providers

    companion object {
        /**
         * Holds the most recently constructed logger; it stays null until one is built.
         */
        private var last: AnalyticsLogger? = null

        /** The logger that the application made (the last one made). */
        @JvmStatic
        fun getInstance(): AnalyticsLogger = last ?: throw IllegalStateException("No analytics logger made yet")

        @JvmStatic
        fun formatRange(value: Float): String {
            val intPart = (value % 1).absoluteValue
            // Truncates toward zero, so -1.3f gives -1 with an absolute fraction of about 0.3,
            // which yields "-1.25 to -1.49".
            val nearestInt = (value - value % 1).toInt()
            return when {
                intPart >= 0.00f && intPart < 0.25f -> "$nearestInt.00 to $nearestInt.24"
                intPart >= 0.25f && intPart < 0.50f -> "$nearestInt.25 to $nearestInt.49"
                intPart >= 0.50f && intPart < 0.75f -> "$nearestInt.50 to $nearestInt.74"
                intPart >= 0.75f -> "$nearestInt.75 to $nearestInt.99"
                else -> value.toString()
            }
        }
    }
}
