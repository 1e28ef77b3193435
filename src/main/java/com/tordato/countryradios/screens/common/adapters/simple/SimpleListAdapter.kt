package com.tordato.countryradios.screens.common.adapters.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordato.radios.mx.R

/**
 * The world lists' rows (a name and its number of stations, `cr_regions_item`); a click hands the
 * row's item to [onItemClick].
 */
class SimpleListAdapter(private val onItemClick: (SimpleListItem) -> Unit) :
    RecyclerView.Adapter<SimpleListAdapter.RowHolder>() {

    var items: List<SimpleListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.cr_regions_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.count.text = holder.itemView.context.getString(R.string.TRANS_COUNT_LABEL_STATIONS, item.stationsCount.toString())
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.region_title)
        val count: TextView = view.findViewById(R.id.region_stations_count)
    }
}
