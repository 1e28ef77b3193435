/*
 * Holds a genre id, name and station count, with hand-written hashCode and toString.
 */
package com.garlano.ituner.repositories.model

data class GenreWithStationsCount(val id: Long, val stationsCount: Long, val name: String?) {
    /**
     * Folds id, name, then count with factor 31; a null name contributes 0.
     */
    override fun hashCode(): Int = (id.hashCode() * 31 + name.hashCode()) * 31 + stationsCount.hashCode()

    override fun toString(): String = "GenreWithStationsCount(id=$id, name=$name, stationsCount=$stationsCount)"
}
