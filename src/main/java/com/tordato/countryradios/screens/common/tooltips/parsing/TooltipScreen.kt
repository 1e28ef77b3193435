package com.tordato.countryradios.screens.common.tooltips.parsing

/** The screen a remote tooltip points at (TooltipData.screenType). */
sealed interface TooltipScreen

object FavoritesScreen : TooltipScreen

object PodcastsScreen : TooltipScreen

object PreferencesScreen : TooltipScreen

object UnspecifiedScreen : TooltipScreen
