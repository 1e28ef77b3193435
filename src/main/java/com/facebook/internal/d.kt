package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.common.RefreshEvent
import com.tordato.countryradios.screens.common.ToggleEvent
import com.tordato.countryradios.screens.search.SearchFragment
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.radios.mx.R

/**
 * A list screen's receiver of the app's events (the app's own code under this name), d(screen,
 * kind): the list type's change shows the list that way; the other events load the list again.
 * Kinds 8 the mini player (shows its playable again), 11 home favourites, 12 near me, 13 home
 * recents, 14 a home tab, 19 a region's stations; 9 the full search results and 20 the search
 * screen hand either to their result lists as a ToggleEvent or a RefreshEvent.
 */
class d(@JvmField val target: Any, @JvmField val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val listTypeChanged = intent.action == "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        when (kind) {
            8 -> (target as MiniPlayerFragment).updateUi()
            11 -> (target as FavoritesFragment2).let {
                if (listTypeChanged) showListType(context, it.adapter) else it.favoritesViewModel.loadFavorites()
            }
            12 -> (target as NearMeFragment).let {
                when (intent.action) {
                    "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED" -> showListType(context, it.adapter)
                    "com.garlano.mytuner.location.LOCATION_UPDATED" -> it.viewModel.refreshNearby(it.hasLocationPermission())
                    else -> it.adapter?.refresh(context)
                }
            }
            13 -> (target as RecentsFragment2).let {
                if (listTypeChanged) showListType(context, it.adapter) else it.recentsViewModel.refresh()
            }
            14 -> (target as HomeTabItemFragment).let {
                if (listTypeChanged) showListType(context, it.adapter) else it.loadItems()
            }
            9 -> (target as SearchResultsFullFragment).viewModel.navigationEvents.value = if (listTypeChanged) ToggleEvent else RefreshEvent
            20 -> (target as SearchFragment).viewModel.navigationEvents.value = if (listTypeChanged) ToggleEvent else RefreshEvent
            19 -> (target as RegionDetailFragment).let {
                if (listTypeChanged) showListType(context, it.adapter) else it.adapter?.refresh(context)
            }
        }
    }

    private fun showListType(context: Context, adapter: StationListAdapter?) {
        adapter ?: return
        adapter.isGrid = com.facebook.appevents.iap.s.h(context, R.string.pref_key_best_list_is_grid, true)
        adapter.refreshLayout(context)
    }
}
