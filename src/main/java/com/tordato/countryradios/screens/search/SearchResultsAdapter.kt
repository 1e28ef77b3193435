/*
 * Adapter for search results shown either as square grid tiles or as list rows, chosen by
 * gridMode, which also picks the view type, the column counts read from the two ColumnsConfig
 * objects and how layout items are built. Binding fills titles, loads images with Picasso over the
 * placeholder and, for list rows, reads favourite state from the app database. selectedPosition
 * marks the playing item; updatePlayingStation moves it and notifies both rows, and payload
 * updates refresh only the heart and the selection. Picks reach selectionListener through
 * reportSelection, reachable from outside via the static one in the companion.
 */
package com.tordato.countryradios.screens.search

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.MainApplication
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.ui.view.SquareRelativeLayout
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.mytuner.dataprovider.db.objects.UserLocation
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import com.tordato.countryradios.base.adapters.PlayablesAdapterHelper
import com.tordato.countryradios.base.adapters.utils.PlayableListItem
import com.tordato.countryradios.screens.common.adapters.ColumnsConfig
import com.tordato.countryradios.screens.common.adapters.SpacingConfig
import com.tordato.countryradios.screens.home.tabitem.TabItemMapper
import com.tordato.radios.mx.R
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class SearchResultsAdapter(
    val placeholder: Drawable?,
    val spanCount: Int,
    val stationLayout: ColumnsConfig,
    val podcastLayout: ColumnsConfig,
    val spacing: SpacingConfig
) : PlayablesAdapterHelper() {

    /**
     * Receives picked items from reportSelection; itemClickListener below reads and writes this
     * same field.
     */
    @JvmField
    var selectionListener: SearchResultListener? = null
    var itemClickListener: SearchResultListener?
        get() = selectionListener
        set(value) { selectionListener = value }
    val locationHelper = LocationUseCase.instance
    /** Grid tiles or list rows; the base's isGrid, also read as isGridMode. */
    var gridMode: Boolean
        get() = isGrid
        set(value) { isGrid = value }
    /**
     * Both gridMode and isGridMode read and write the base isGrid, so they always agree; the
     * JvmName gives Java callers the setter name setIsGridMode.
     */
    @set:JvmName("setIsGridMode")
    var isGridMode: Boolean
        get() = isGrid
        set(value) { isGrid = value }
    /**
     * Location snapshot used for list row subtitles; null when LocationUseCase has none, and taken
     * again by resetState.
     */
    var currentLocation: UserLocation? = LocationUseCase.getLocation()?.let { UserLocation(it.latitude, it.longitude) }
    /**
     * Adapter position of the highlighted playing item, or -1 for none.
     */
    var selectedPosition = -1

    /**
     * Asks stationLayout for the column count of the current mode; in list mode getSpanSize
     * divides spanCount by this value.
     */
    override fun getStationColumns(resources: Resources): Int {
        return stationLayout.getColumns(resources, gridMode)
    }

    override fun getPodcastColumns(resources: Resources): Int {
        return podcastLayout.getColumns(resources, gridMode)
    }

    /** A grid tile takes one span; a list row its share of the row (the list's station columns). */
    override fun getSpanSize(resources: Resources, position: Int): Int =
        if (gridMode) 1 else (spanCount / getStationColumns(resources).coerceAtLeast(1)).coerceAtLeast(1)

    /**
     * Inflates the grid tile or the list row layout to match getItemViewType; each holder keeps
     * only a weak reference to this adapter, and any other view type throws
     * IllegalArgumentException.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MOSAIC -> {
                val parentView = android.view.LayoutInflater.from(parent.context)
                val view = parentView.inflate(R.layout.v_best_grid_item, parent, false)
                SearchItemViewHolder(view, WeakReference(this))
            }
            VIEW_TYPE_LIST -> {
                val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.v_best_list_item, parent, false)
                SearchStationViewHolder(view, WeakReference(this))
            }
            else -> throw IllegalArgumentException("Unrecognized viewType=$viewType")
        }
    }

    /**
     * Takes no position, so every item shares the type of the current mode and switching mode
     * changes all types at once.
     */
    override fun getItemViewType(): Int {
        return if (gridMode) VIEW_TYPE_MOSAIC else VIEW_TYPE_LIST
    }

    /**
     * Builds the rows through h with a TabItemMapper and the spacing from SpacingConfig; grid mode
     * passes spanCount and the grid column count, list mode passes 0 and the list column count.
     */
    override fun createLayoutItems(context: Context, items: List<*>): List<*> {
        val decorator = TabItemMapper(context, 2)
        val dividerHeight = spacing.getSpacing(context.resources)

        return if (gridMode) {
            val columnCount = stationLayout.getColumns(context.resources, true)
            com.facebook.appevents.h.h(decorator, items, spanCount, columnCount, dividerHeight)
        } else {
            com.facebook.appevents.h.h(decorator, items, 0, stationLayout.getColumns(context.resources, false), dividerHeight)
        }
    }

    /**
     * A null item skips the content binding, but the square ratio and the selection flag are still
     * applied to the view.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val playable = getItem(position) as Playable2?
        if (playable != null) {
            when (holder) {
                is SearchItemViewHolder -> bindMosaicStation(playable, holder)
                is SearchStationViewHolder -> bindListStation(playable, holder)
            }
        }

        val itemView = holder.itemView
        if (itemView is SquareRelativeLayout) {
            // The ratio comes from the podcast column count in the current mode: 3 columns give 1f
            // / 3, about 0.33.
            val gridSpanCount = getPodcastColumns(itemView.resources)
            itemView.ratio = 1f / gridSpanCount
        }

        itemView.isSelected = selectedPosition == position
    }

    /**
     * Returns false with the holder untouched when there are no payloads; otherwise list rows
     * re-read their favourite state from the database, grid tiles only update selection, and true
     * is returned.
     */
    override fun bindPartialUpdate(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>): Boolean {
        if (payloads.isEmpty()) return false

        if (holder is SearchStationViewHolder) {
            val isFav = UserSelectedEntity.isFavorite(
                    MainApplication.instance.database, getItem(position) as Playable2?)
            val favResId = if (isFav) R.drawable.cr_grid_action_favorite_filled else R.drawable.cr_grid_action_favorite
            val favoriteButton = holder.favButton
            favoriteButton.setImageResource(favResId)
            favoriteButton.visibility = View.VISIBLE
        }

        holder.itemView.isSelected = selectedPosition == position

        return true
    }

    /**
     * The subtitle uses currentLocation read through the holder's weak reference, so it gets null
     * once that adapter is gone.
     */
    private fun bindListStation(station: Playable2, holder: SearchStationViewHolder) {
        val title = station.getTitle()
        val listener = holder.listenerRef.get() as SearchResultsAdapter?
        val subtitle = station.getSubTitle(listener?.currentLocation)
        holder.titleView.text = title
        holder.subtitleView.text = subtitle

        val imageUrl = station.getImageURL()
        val stationIcon = holder.iconView
        if (stationIcon != null) {
            // The old request is cancelled and the placeholder shown first, so a late image for
            // the row's previous item does not land here; an empty URL leaves just the
            // placeholder.
            val picasso = Picasso.get()
            picasso.cancelRequest(stationIcon)
            stationIcon.setImageDrawable(placeholder)
            if (imageUrl.isNotEmpty()) {
                val targetContext = holder.itemView.context
                // Requests are tagged with the view's context; placeholder and error images are
                // set only when a placeholder exists.
                picasso.load(imageUrl)
                    .tag(targetContext)
                    .apply { placeholder?.let { placeholder(it).error(it) } }
                    .into(stationIcon)
            }
        }

        val favDatabase = MainApplication.instance.database
        // The favourite icon is looked up on every full bind, the same way bindPartialUpdate does
        // it.
        val isFav = UserSelectedEntity.isFavorite(favDatabase, station)
        val favResId =
            if (isFav) R.drawable.cr_grid_action_favorite_filled else R.drawable.cr_grid_action_favorite
        val favoriteButton = holder.favButton
        favoriteButton.setImageResource(favResId)
        favoriteButton.visibility = View.VISIBLE
    }

    /**
     * Grid tiles get title and image only, with the same cancel-then-placeholder order but no
     * request tag, subtitle or favourite button.
     */
    private fun bindMosaicStation(station: Playable2, item: SearchItemViewHolder) {
        val picasso = Picasso.get()
        val stationIcon = item.iconView
        picasso.cancelRequest(stationIcon)
        val title = station.getTitle()
        item.titleView.text = title
        stationIcon.setImageDrawable(placeholder)

        val imageUrl = station.getImageURL()
        if (imageUrl.isNotEmpty()) {
            picasso.load(imageUrl)
                .apply { placeholder?.let { placeholder(it).error(it) } }
                .into(stationIcon)
        }
    }

    override fun resetState() {
        selectedPosition = -1
        currentLocation = LocationUseCase.getLocation()?.let { UserLocation(it.latitude, it.longitude) }
    }

    /**
     * Highlights the first PlayableListItem whose media id matches; a null mapping, empty
     * selections or active false leave -1. With old 4 and new 7, row 4 is notified without payload
     * and row 7 with the payload true, so only its heart and selection change.
     */
    fun updatePlayingStation(active: Boolean, metaIdMapping: MediaSessionMapping?) {
        val oldPosition = selectedPosition
        selectedPosition = -1

        if (metaIdMapping != null && selections.isNotEmpty() && active) {
            selectedPosition = selections.indexOfFirst { element ->
                element is PlayableListItem && metaIdMapping.matches((element.playable as Playable2).getMediaID())
            }
        }

        if (oldPosition != -1) notifyItemChanged(oldPosition)

        if (selectedPosition != -1) notifyItemChanged(selectedPosition, true)
    }

    /**
     * Example: for selections [header, A, B, header, C], picking C reports 2; an item not found
     * among them is still reported, with -1.
     */
    private fun reportSelection(position: Int) {
        val selection = getItem(position) as Playable2?
        if (selection != null) {
            // Position is counted among playable items only
            var selectionPos = -1
            if (selections.isNotEmpty()) {
                var n = 0
                for (i in selections) {
                    if (i is PlayableListItem) {
                        if (i.playable == selection) {
                            selectionPos = n
                            break
                        } else n++
                    }
                }
            }

            selectionListener?.onItemSelected(selectionPos, selection)
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in createItemViewHolder; the static
     * reportSelection opens the private one to callers that hold only the adapter.
     */
    companion object {
        private const val VIEW_TYPE_MOSAIC = 1
        private const val VIEW_TYPE_LIST = 2

        @JvmStatic
        fun reportSelection(adapter: SearchResultsAdapter, position: Int) {
            adapter.reportSelection(position)
        }
    }
}
