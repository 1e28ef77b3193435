package com.tordato.countryradios.screens.common

/** What a result list is told to do again: mark its rows anew, or switch list / grid. */
sealed interface ScreenEvent

/** The favourites changed: the rows' favourite marks are redrawn. */
object RefreshEvent : ScreenEvent

/** The list presentation (list / grid) changed: the rows are laid out again. */
object ToggleEvent : ScreenEvent
