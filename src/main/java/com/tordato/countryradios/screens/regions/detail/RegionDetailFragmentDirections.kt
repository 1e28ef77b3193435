package com.tordato.countryradios.screens.regions.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tordato.radios.mx.R

/** Where a region's stations lead: the search screen. */
object RegionDetailFragmentDirections {
    fun previewSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_to_searchFragment)
}
