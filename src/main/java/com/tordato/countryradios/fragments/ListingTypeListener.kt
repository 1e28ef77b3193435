package com.tordato.countryradios.fragments

import androidx.preference.PreferenceManager
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.radios.mx.R

/**
 * Takes the list / grid choice of SearchResultsFullFragment's menu (kind 0): stores it as the
 * app's list presentation, shows the results that way and tells the other lists.
 */
class ListingTypeListener(val fragment: SearchResultsFullFragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(isGrid: Boolean) {
        val context = fragment.context ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.pref_key_best_list_is_grid), isGrid)
            .apply()
        fragment.adapter?.isGridMode = isGrid
        BroadcastHelper.sendBroadcast(context, "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
    }
}
