package com.garlano.ituner.analytics2

/** Where the user started playing, as the first-session analytics names it. */
interface AnalyticsItem

object HomeOrNationals : AnalyticsItem

object Favorites : AnalyticsItem

object Podcasts : AnalyticsItem

object Preferences : AnalyticsItem

object RegionListDetail : AnalyticsItem

object RegionList : AnalyticsItem

object WorldTab : AnalyticsItem

object WorldByCountry : AnalyticsItem

object WorldByGenre : AnalyticsItem

object Search : AnalyticsItem
