package com.garlano.ituner.repositories.model

/**
 * A radio list in the world lists, with the number of visible stations it holds.
 */
data class RadioListItem(val id: Long, val stationsCount: Long, val name: String?)
