/*
 * Shows the favourites as a grid or list inside a parent fragment, sharing that parent's
 * FavoritesViewModel and the activity's MainViewModel. onViewCreated builds the adapter and grid
 * layout from remote config, applies the saved layout choice and wires the Edit button.
 * observeLiveData then feeds the adapter from the view model: the loaded list, the loading flag,
 * the published list state, edit requests and errors. The fragment must be hosted by a parent
 * fragment, because the view model owner is requireParentFragment().
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.radios.mx.R
import androidx.core.content.ContextCompat
import com.facebook.appevents.iap.s

class FavoritesFragment : Fragment() {
    lateinit var titleView: TextView
    lateinit var editListButton: Button
    lateinit var resultsRecyclerView: RecyclerView
    lateinit var adapter: StationListAdapter
    lateinit var emptyMessageView: TextView
    lateinit var loadingProgress: ProgressBar

    var isGridList = false
    val clickListener = com.google.firebase.platforminfo.c(this, 15)
    var sessionMapping: MediaSessionMapping? = null

    val mainViewModel: MainViewModel by activityViewModels()
    // The favourites screen's (the parent's) view model, which loads the favourites.
    val favoritesViewModel: FavoritesViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cr_fragment_playables_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.listTitle)
        editListButton = view.findViewById(R.id.editList)
        emptyMessageView = view.findViewById(R.id.emptyMessage)
        loadingProgress = view.findViewById(R.id.pbLoading)

        titleView.text = getString(R.string.TRANS_HOME_HEADER_FAVORITES)

        resultsRecyclerView = requireView().findViewById(R.id.resultsShortList)
        val context = requireContext()
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig
        // The adapter and the layout manager below both take their span count from remote config.
        val stationAdapter = StationListAdapter(
            ContextCompat.getDrawable(context, R.drawable.mytuner_vec_placeholder_stations),
            remoteConfig.getGridSpanCount(),
            remoteConfig.getStationColumnsConfig(),
            remoteConfig.getPodcastColumnsConfig(),
            remoteConfig.getItemSpacing()
        )
        val gridLayoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount()).apply {
            // As the span size lookup, PlayablesAdapterBinder gives each position its span count
            // out of the grid's total.
            spanSizeLookup = PlayablesAdapterBinder(stationAdapter, context, 0)
        }

        resultsRecyclerView.apply {
            adapter = stationAdapter
            layoutManager = gridLayoutManager
        }
        // Kept in the field so that toggleLayout and the observers reach the same adapter the
        // RecyclerView shows.
        this.adapter = stationAdapter
        // A tap plays the item, its heart deletes the favourite with an undo (kind 15).
        stationAdapter.itemClickListener = clickListener

        // The Boolean that s.h returns for the grid preference key is applied once, at view
        // creation.
        s.h(
            this.context,
            R.string.pref_key_best_list_is_grid,
            true
        ).let(::toggleLayout)
        // The lists' layout hides Edit: Favorites' list is the one that handles it.
        editListButton.isVisible = true
        editListButton.setOnClickListener {
            // Only the parent's view model flips here; the editMode observer below opens the
            // reorder screen.
            favoritesViewModel.toggleEditMode()
        }

        observeLiveData()
    }

    // region Layout toggling
    private fun toggleLayout(isGrid: Boolean) {
        // Called from onViewCreated after the adapter field is set; calling it earlier would
        // throw, because adapter is lateinit.
        adapter.isGridLayout = isGrid
        adapter.attachContext(requireContext())
    }
    // endregion

    // region Observers
    private fun observeLiveData() {
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // and LiveData redelivers its latest value to the next view.
        favoritesViewModel.favoritesLiveData.observe(viewLifecycleOwner) {
            // Only a loaded list replaces the previously submitted one.
            if (it is ResultSuccess) adapter.submitList(it.data as List<Playable>)
        }
        favoritesViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            loadingProgress.isVisible = it
        }
        // The header's list / grid choice and what plays, which the screen publishes.
        favoritesViewModel.playbackStateLiveData.observe(viewLifecycleOwner) { adapter.showListState(requireContext(), it as PlaybackStateChange) }
        // Edit opens the reorder screen; the mode is left again for the return.
        favoritesViewModel.editMode.observe(viewLifecycleOwner) {
            if (it) {
                // The flag is cleared before opening reorder; otherwise a new view observing
                // editMode would get true again and reopen it.
                favoritesViewModel.editMode.value = false
                clickListener.onReorderClick()
            }
        }
        favoritesViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The empty message follows the error alone: it shows for any non-null error and hides
            // on null, whatever the list holds.
            emptyMessageView.isVisible = it != null
        }
    }
    // endregion
}
