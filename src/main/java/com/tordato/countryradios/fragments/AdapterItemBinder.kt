package com.tordato.countryradios.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tordato.countryradios.screens.common.adapters.simple.SimpleListItem
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.radios.mx.R

/**
 * A screen's item binder. Kind 1: the home tabs' labels ([homeFragment]'s tab names); kinds 4
 * and 5: a click on a world country (4) or genre (5) row opens that country's or genre's stations.
 */
class AdapterItemBinder(@JvmField val homeFragment: Fragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, (SimpleListItem) -> Unit {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (homeFragment as HomeFragment).tabAdapter?.tabs?.getOrNull(position)?.name
    }

    override fun invoke(item: SimpleListItem) {
        // The list screen needs both ids' keys; the one that does not filter holds null.
        val id = item.id.toString()
        homeFragment.findNavController().navigate(
            R.id.action_to_worldPlayablesFilterListFragment,
            bundleOf(
                "argGenreId" to id.takeIf { kind != 4 },
                "argCountryId" to id.takeIf { kind == 4 },
                "argName" to item.name.orEmpty()
            )
        )
    }
}
