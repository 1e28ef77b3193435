package com.tordato.countryradios.fragments

import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.mytuner.dataprovider.db.greendao.ListTypeSaver
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment

/**
 * Takes the list / grid choice of a region's stations' menu (kind 2): shows the stations that way,
 * stores the choice and tells the other lists.
 */
class ListingTypeMenuCallback(val fragment: RegionDetailFragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(isGrid: Boolean) {
        val context = fragment.context ?: return
        fragment.adapter?.let {
            it.isGridMode = isGrid
            it.refreshLayout(context)
        }
        ListTypeSaver(3, fragment.requireActivity().application, fragment.analyticsLazy.value as AnalyticsLogger)(isGrid)
    }
}
