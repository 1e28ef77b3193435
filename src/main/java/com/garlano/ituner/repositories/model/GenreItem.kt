package com.garlano.ituner.repositories.model

/**
 * A genre in the world lists, with the number of visible stations it holds.
 */
data class GenreItem(val id: Long, val stationsCount: Long, val name: String?)
