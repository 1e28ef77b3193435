/*
 * Holds the screen's navigation arguments: nullable genre and country ids, and a required name.
 */
package com.tordato.countryradios.screens.world.filterlist

data class WorldPlayablesFilterListFragmentArgs(
    val argGenreId: String?,
    val argCountryId: String?,
    val argName: String,
)
