package com.tordato.countryradios.fragments

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.tordato.radios.mx.R

/**
 * The owner whose view models a screen shares (kind 0: the search graph's entry, for the full
 * result list of SearchResultsFullFragment, so that it reads the search screen's results).
 */
class ViewModelOwnerProducer(val fragment: SearchResultsFullFragment, val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.cr_nav_search_graph)
}
