package com.tordato.countryradios.screens.home.tabitem

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import com.squareup.picasso.Picasso
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.countryradios.screens.common.adapters.ColumnsConfig
import com.tordato.countryradios.screens.common.adapters.SpacingConfig
import com.tordato.radios.mx.R

/**
 * The stations and podcasts of a list screen, as grid tiles (`v_best_grid_item`) or list rows
 * (`v_best_list_item`, whose heart shows the favourite and hands a tap to the listener's
 * [PlayableClickListener.onItemClick]), with the one playing marked. [spanCount] is the grid's span count; an
 * item takes the span's share of the columns that [stationColumns] (or [podcastColumns]) give for
 * the mode shown, and items are [spacingConfig] apart.
 */
class StationListAdapter(
    val placeholder: Drawable?,
    val spanCount: Int,
    val stationColumns: ColumnsConfig,
    val podcastColumns: ColumnsConfig,
    val spacingConfig: SpacingConfig
) : RecyclerView.Adapter<StationListAdapter.ItemHolder>() {

    /** The items shown, in order. */
    val data = ArrayList<Playable>()

    /** Told when an item is clicked (to play it); [onItemClick], where set, is told as well. */
    var listener: PlayableClickListener? = null
    var onItemClick: ((Playable) -> Unit)? = null

    var isGrid = true
    private var playingPosition = -1
    private var selectedColor = 0

    fun submitList(items: List<Playable>?) {
        data.clear()
        if (items != null) data.addAll(items)
        playingPosition = -1
        notifyDataSetChanged()
    }

    /** Reads the row colours of [context]'s theme and shows the items again in the mode set. */
    fun refresh(context: Context) {
        cacheColors(context)
        notifyDataSetChanged()
    }

    fun cacheColors(context: Context) {
        selectedColor = ContextCompat.getColor(context, R.color.station_list_playing)
    }

    /** Marks the item that [mapping] plays, or none when nothing plays. */
    fun updatePlaybackState(isPlaying: Boolean, mapping: MediaSessionMapping?) {
        val old = playingPosition
        playingPosition = if (isPlaying && mapping != null) data.indexOfFirst { mapping.matches(it.mediaID) } else -1
        if (old != -1) notifyItemChanged(old)
        if (playingPosition != -1 && playingPosition != old) notifyItemChanged(playingPosition)
    }

    /** A favourites screen's published state: the stored list / grid choice, and the playing row marked. */
    fun showListState(context: Context, change: PlaybackStateChange) {
        isGrid = com.facebook.appevents.iap.s.h(context, R.string.pref_key_best_list_is_grid, true)
        refresh(context)
        updatePlaybackState(change.isPlaying, change.sessionMapping)
    }

    fun release() {
        listener = null
        onItemClick = null
    }

    fun getSpanSize(res: Resources, position: Int): Int {
        val columns = if (data.getOrNull(position) is com.garlano.mytuner.dataprovider.db.objects.Podcast) podcastColumns else stationColumns
        return (spanCount / columns.getColumns(res, isGrid).coerceAtLeast(1)).coerceIn(1, spanCount.coerceAtLeast(1))
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = if (isGrid) GRID else LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = if (viewType == GRID) R.layout.v_best_grid_item else R.layout.v_best_list_item
        return ItemHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val playable = data[position]
        holder.title.text = playable.title
        holder.subtitle?.text = playable.getSubTitle(null)
        val picasso = Picasso.get()
        picasso.cancelRequest(holder.icon)
        holder.icon.setImageDrawable(placeholder)
        if (playable.imageURL.isNotEmpty()) {
            var request = picasso.load(playable.imageURL)
            if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
            request.into(holder.icon)
        }
        val spacing = spacingConfig.getSpacing(holder.itemView.resources)
        holder.itemView.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
        holder.itemView.isSelected = position == playingPosition
        holder.itemView.setBackgroundColor(if (position == playingPosition) selectedColor else 0)
        holder.itemView.setOnClickListener {
            listener?.onPlayItemSelected(playable)
            onItemClick?.invoke(playable)
        }
        holder.favButton?.let { heart ->
            // Shown where the screen's listener takes it (the world's filtered lists only play).
            heart.visibility = if (listener != null) View.VISIBLE else View.GONE
            val favorite = UserSelectedEntity.isFavorite(MainApplication.instance.database, playable)
            heart.setImageResource(if (favorite) R.drawable.cr_grid_action_favorite_filled else R.drawable.cr_grid_action_favorite)
            heart.setOnClickListener { listener?.onItemClick(playable) }
        }
    }

    // The screens' other names for these members.
    var itemClickListener: PlayableClickListener? by ::listener
    var isGridLayout: Boolean by ::isGrid
    var displayAsGrid: Boolean by ::isGrid
    var isGridMode: Boolean by ::isGrid
    fun setList(items: List<Playable>?) = submitList(items)
    fun updateItems(context: Context, items: List<Playable>?) = submitList(items)
    fun updateSelection(isPlaying: Boolean, mapping: MediaSessionMapping?) = updatePlaybackState(isPlaying, mapping)
    fun refreshLayout(context: Context) = refresh(context)
    fun applyDisplayMode(context: Context) = refresh(context)
    fun attachContext(context: Context) = refresh(context)
    fun setPlaybackState(isPlaying: Boolean, mapping: MediaSessionMapping?) = updatePlaybackState(isPlaying, mapping)

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_subtitle)
        val favButton: ImageButton? = view.findViewById(R.id.ib_icon_fav)
    }

    private companion object {
        const val GRID = 1
        const val LIST = 2
    }
}

// The region and world lists' other names for the station list.
typealias TabItemAdapter = StationListAdapter
typealias PlayablesListAdapter = StationListAdapter
