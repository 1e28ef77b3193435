/*
 * Holds the spinner's region list, the index of the current region in it and whether any regions
 * exist, with equality and hash over all three fields.
 */
package com.tordato.countryradios.screens.stations

import com.garlano.ituner.repositories.model.RegionData

class RegionsUiData(
    val selectedPosition: Int,
    val regions: List<RegionData>,
    val hasStates: Boolean
) {
    override fun toString(): String =
        "RegionsUiData(hasStates=$hasStates, regions=$regions, selectedPosition=$selectedPosition)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionsUiData) return false
        if (hasStates != other.hasStates) return false
        if (regions != other.regions) return false
        return selectedPosition == other.selectedPosition
    }

    override fun hashCode(): Int {
        val result = if (hasStates) 1 else 0
        // Folds hasStates, regions and selectedPosition in that order, for example hasStates true,
        // regions hash h and position 2 give (31 + h) * 31 + 2.
        return (result * 31 + regions.hashCode()) * 31 + selectedPosition
    }
}
