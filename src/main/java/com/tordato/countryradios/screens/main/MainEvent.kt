package com.tordato.countryradios.screens.main

import com.tordato.countryradios.screens.common.tooltips.parsing.HighlightHomeTab

/** What the main screen hands on to its home screen (MainViewModel.mainEvents). */
sealed interface MainEvent

object MainEventNone : MainEvent

object MainEventIdle : MainEvent

/** A null tabKey selects the regional top tab, else the country top tab. */
data class PendingTabSelection(val tabKey: String?) : MainEvent

data class PendingTooltip(val highlight: HighlightHomeTab, val title: String?, val text: String) : MainEvent
