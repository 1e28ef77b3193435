package com.tordato.countryradios.base.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.base.adapters.utils.PlayableListItem

/**
 * Base of the playables lists that lay their rows out themselves (the search results): [items] are
 * the playables given, [selections] the rows that [createLayoutItems] makes of them (a
 * PlayableListItem for each playable, and any other row it adds), shown as grid tiles or list rows
 * by [isGrid]. A row whose payloads [bindPartialUpdate] takes is only partly rebound.
 */
abstract class PlayablesAdapterHelper : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<Any?> = emptyList()
    @JvmField
    var selections: List<Any?> = emptyList()
    @JvmField
    var isGrid: Boolean = false

    abstract fun getStationColumns(resources: Resources): Int

    abstract fun getPodcastColumns(resources: Resources): Int

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /** The view type of every row. */
    abstract fun getItemViewType(): Int

    abstract fun createLayoutItems(context: Context, items: List<*>): List<*>

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /** Rebinds part of a row from its payloads; false asks for a full bind. */
    open fun bindPartialUpdate(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>): Boolean = false

    /** The spans that the row at [position] takes in the list's grid: one by default. */
    open fun getSpanSize(resources: Resources, position: Int): Int = 1

    /** Forgets what the list marked (such as the playing row) before new items come. */
    open fun resetState() {}

    /** The playable shown at [position], or null for a row that shows none. */
    fun getItem(position: Int): Any? = (selections.getOrNull(position) as? PlayableListItem)?.playable

    fun getItemAt(position: Int): Any? = getItem(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(context: Context, list: List<*>) {
        items = list.toList()
        resetState()
        refresh(context)
    }

    /** Lays the rows out again from [items], for the current presentation. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(context: Context) {
        selections = createLayoutItems(context, items).toList()
        notifyDataSetChanged()
    }

    fun refreshLayout(context: Context) = refresh(context)

    fun updateLayoutMode(context: Context) = refresh(context)

    /** Lets go of the rows when the list's view goes. */
    @SuppressLint("NotifyDataSetChanged")
    fun release() {
        items = emptyList()
        selections = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = selections.size

    override fun getItemViewType(position: Int): Int = getItemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItemViewHolder(holder, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!bindPartialUpdate(holder, position, payloads)) bindItemViewHolder(holder, position)
    }
}
