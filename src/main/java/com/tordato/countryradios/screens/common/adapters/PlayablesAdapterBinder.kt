package com.tordato.countryradios.screens.common.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.base.adapters.PlayablesAdapterHelper
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter

/**
 * The grid's span sizes, asked of the list's adapter: kind 0 is a station list (a grid tile takes
 * one span, a list row the columns' share of the row), kind 1 a search result list.
 */
class PlayablesAdapterBinder @JvmOverloads constructor(
    val adapter: RecyclerView.Adapter<*>,
    val context: Context,
    val kind: Int = 0
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (kind) {
        1 -> (adapter as PlayablesAdapterHelper).getSpanSize(context.resources, position)
        else -> (adapter as StationListAdapter).getSpanSize(context.resources, position)
    }
}

// The region, search and world lists' other names for the span sizes.
typealias GridSpanSizeLookup = PlayablesAdapterBinder
typealias ListingSpanSizeLookup = PlayablesAdapterBinder
typealias PlayablesSpanSizeLookup = PlayablesAdapterBinder
