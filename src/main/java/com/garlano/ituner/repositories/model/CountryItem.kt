package com.garlano.ituner.repositories.model

/**
 * A country in the world lists, with the number of visible stations it holds.
 */
data class CountryItem(val id: Long, val stationsCount: Long, val name: String?)
