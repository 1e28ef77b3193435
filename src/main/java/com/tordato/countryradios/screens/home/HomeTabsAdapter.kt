/*
 * Gives ViewPager2 one page per home tab, keyed by the tab's type string rather than its position.
 * The tabs list is assigned from outside, and every override reads it. Item ids are the hash code
 * of the type, so a page keeps its identity while its type stays in the list, even if its position
 * changes.
 */
package com.tordato.countryradios.screens.home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlano.ituner.repositories.hometabs.HomeTabInfo
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment

/**
 * Adapter used for viewpager with home tabs.
 */
class HomeTabsAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    @JvmField
    var tabs: List<HomeTabInfo>? = null

    // The banners' other name for the tabs.
    val tabInfos: List<HomeTabInfo>? get() = tabs

    /**
     * getItemId and containsItem must derive ids the same way, or FragmentStateAdapter would treat
     * pages it still shows as removed. Two types whose hash codes are equal would share one id.
     */
    public override fun getItemId(position: Int): Long {
        val tabs = requireNotNull(tabs)
        return tabs[position].type.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        val tabs = tabs
        return tabs?.any { it.type.hashCode().toLong() == itemId } ?: false
    }

    /**
     * Returns the first index whose type matches, or -1 when tabs is unset or holds no such type.
     */
    fun findPosition(type: String): Int {
        val tabs = tabs
        if (tabs != null) {
            tabs.forEachIndexed { index, tab ->
                if (tab.type == type) return index
            }
        }
        return -1
    }

    /**
     * The count is zero while tabs is null, so the pager requests no pages and the requireNotNull
     * calls are not reached.
     */
    override fun getItemCount(): Int {
        val tabs = tabs
        return tabs?.size ?: 0
    }

    /**
     * The favourites, recents and near-me tabs have pages of their own; any other tab's page is its
     * list of stations or podcasts.
     */
    override fun createFragment(position: Int): Fragment = when (val type = requireNotNull(tabs)[position].type) {
        "FAVORITES" -> FavoritesFragment2()
        "RECENTS" -> RecentsFragment2()
        "NEAR_ME" -> NearMeFragment()
        else -> HomeTabItemFragment().apply {
            // Only generic tabs receive arguments; the FAVORITES, RECENTS and NEAR_ME pages are
            // created without any.
            arguments = bundleOf(HomeTabItemFragment.ARGS_HOME_TAB_TYPE to type)
        }
    }
}
