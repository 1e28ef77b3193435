package com.tordato.countryradios.screens.home

/** How a list shows its items: as grid tiles or as list rows. */
enum class ListingType { GRID, LIST }
