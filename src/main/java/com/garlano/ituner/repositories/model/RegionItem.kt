package com.garlano.ituner.repositories.model

/** A region of the country (a state) and its number of stations. */
data class RegionItem(@JvmField val id: Long, @JvmField val name: String?, @JvmField val stationsCount: Long)
