package com.tordato.countryradios.screens.main

/** What the main screen's navigation handler (MainNavigationHandler variant 1) acts on. */
sealed interface MainNavigationEvent {
    /** Open the search screen. */
    object Search : MainNavigationEvent

    /** Play item (a podcast opens its detail screen), naming where it was started from. */
    data class Play(val item: Any?, val statistics: String?) : MainNavigationEvent

    object Refresh : MainNavigationEvent

    object Dismiss : MainNavigationEvent
}
