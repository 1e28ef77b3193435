package com.tordato.countryradios.screens.regions.detail

import android.os.Bundle

/** The region detail screen's arguments: the region's id and name. */
data class RegionDetailFragmentArgs(val argRegionId: Long, val argRegionName: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RegionDetailFragmentArgs(bundle.getLong("argRegionId"), bundle.getString("argRegionName"))
    }
}
