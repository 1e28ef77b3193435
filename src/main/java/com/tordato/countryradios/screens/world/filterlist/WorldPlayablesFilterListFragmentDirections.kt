package com.tordato.countryradios.screens.world.filterlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tordato.radios.mx.R

/** Where a world filter list leads: the search screen. */
object WorldPlayablesFilterListFragmentDirections {
    fun actionGlobalToNavSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_nav_search)
}
