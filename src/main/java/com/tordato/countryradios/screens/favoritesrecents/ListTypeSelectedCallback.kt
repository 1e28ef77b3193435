package com.tordato.countryradios.screens.favoritesrecents

/** The search screen's name for the header's list-type listener. */
typealias ListTypeSelectedCallback = FavoritesRecentsListener
