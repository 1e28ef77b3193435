package com.garlano.ituner.analytics2

/** A play click in a home top list, at the item's 1-based position, as [AnalyticsLogger.track] sends it. */
sealed class TopListClickEvent(val name: String, val position: Int)

class TopListRadioClickEvent(position: Int) : TopListClickEvent("TOP_LIST_RADIO_CLICK", position)

class TopListPodcastClickEvent(position: Int) : TopListClickEvent("TOP_LIST_PODCAST_CLICK", position)
