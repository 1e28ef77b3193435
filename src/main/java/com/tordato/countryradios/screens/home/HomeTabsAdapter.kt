package com.tordato.countryradios.screens.home

import androidx.fragment.app.j0
import androidx.lifecycle.r
import androidx.viewpager2.adapter.d
import com.garlano.ituner.repositories.hometabs.HomeTabInfo

/**
 * Adapter used for viewpager with home tabs.
 */
class HomeTabsAdapter(fm: j0, lifecycle: r) :
    d(fm, lifecycle) {

    var tabs: List<HomeTabInfo>? = null

    /**
     * Ids come from the tab type's hash, so a tab keeps its id when the list is reordered; this
     * throws if tabs is unset.
     */
    public override fun getItemId(position: Int): Long {
        val tabs = requireNotNull(tabs)
        return tabs[position].type.hashCode().toLong()
    }

    /**
     * True only if some current tab hashes to this id; unset tabs contain nothing.
     */
    override fun b(itemId: Long): Boolean {
        val tabs = tabs
        return tabs?.any { it.type.hashCode().toLong() == itemId } ?: false
    }

    /**
     * Gives -1 when tabs is unset or no tab has this type.
     */
    fun positionOf(type: String): Int {
        val tabs = tabs
        if (tabs != null) {
            tabs.forEachIndexed { index, tab ->
                if (tab.type == type) return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        val tabs = tabs
        return tabs?.size ?: 0
    }
}
