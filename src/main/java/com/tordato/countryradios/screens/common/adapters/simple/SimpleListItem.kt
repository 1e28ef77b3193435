package com.tordato.countryradios.screens.common.adapters.simple

/** A row of a simple list: a country or a genre, with its number of stations. */
data class SimpleListItem(val id: Long, val stationsCount: Long, val name: String?)
