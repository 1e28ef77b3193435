package com.tordato.countryradios.screens.world.filterlist

/** How the world list shows its items: as grid tiles or as list rows. */
enum class ListPresentation { GRID, LINEAR_LIST }
