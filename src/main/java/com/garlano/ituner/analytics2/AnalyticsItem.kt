package com.garlano.ituner.analytics2

/** Where the user started playing, as the first-session analytics names it. */
interface AnalyticsItem

object NationalsTab : AnalyticsItem

object FavoritesTab : AnalyticsItem

object PodcastsTab : AnalyticsItem

object Preferences : AnalyticsItem

object RegionListDetail : AnalyticsItem

object LocalsTab : AnalyticsItem

object WorldTab : AnalyticsItem

object WorldByCountry : AnalyticsItem

object WorldByGenre : AnalyticsItem

object Search : AnalyticsItem
