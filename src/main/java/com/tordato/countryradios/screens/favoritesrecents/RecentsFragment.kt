/*
 * Shows recent playables in a list or grid, driven by a FavoritesViewModel that the parent
 * fragment owns. After binding views and building the adapter, it observes four streams: playback
 * changes go to the adapter, recents states switch between spinner, empty message and list
 * contents, and each successful playable or favorites update starts a new recents fetch. Errors in
 * those last two streams show the spinner rather than the empty message.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.internal.s
import com.garlano.ituner.ITunerApp
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.Loading
import com.tordato.countryradios.base.viewmodel.ResultState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.radios.mx.R

class RecentsFragment : Fragment() {
    internal lateinit var listTitleView: TextView
    internal lateinit var resultsList: RecyclerView
    internal lateinit var emptyMessageView: TextView
    internal lateinit var loadingBar: ProgressBar

    internal var playableMapping: MediaSessionMapping? = null
    internal lateinit var adapter: StationListAdapter
    internal var isLoaded: Boolean = false

    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so any child that asks for it this way shares one instance and
     * its live data; requireParentFragment throws if this fragment has no parent.
     */
    internal val recentsViewModel: FavoritesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Both list fragments inflate the same layout and differ only in the title and the states they
     * observe.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cr_fragment_playables_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listTitleView = view.findViewById(R.id.listTitle)
        resultsList = view.findViewById(R.id.resultsShortList)
        emptyMessageView = view.findViewById(R.id.emptyMessage)
        loadingBar = view.findViewById(R.id.pbLoading)

        // configure texts
        listTitleView.text = getString(R.string.TRANS_HOME_HEADER_RECENTS)

        // Must run before the observers below, since they call the lateinit adapter that
        // configureList assigns.
        configureList(requireContext())
        // The header's list / grid choice and what plays, which the screen publishes.
        recentsViewModel.playbackStateLiveData.observe(viewLifecycleOwner) { adapter.showListState(requireContext(), it as PlaybackStateChange) }
        // Loading shows only the spinner, success hides both indicators and hands the value to the
        // adapter as a list of playables, and an error shows the empty message; null or any other
        // state leaves the views as they are.
        recentsViewModel.recentsLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when(state) {
                is Loading -> {
                    emptyMessageView.visibility = View.GONE
                    loadingBar.visibility = View.VISIBLE
                }
                is ResultSuccess -> {
                    emptyMessageView.visibility = View.GONE
                    loadingBar.visibility = View.GONE
                    adapter.submitList(state.value as List<Playable>?)
                }
                is ErrorState -> {
                    emptyMessageView.visibility = View.VISIBLE
                    loadingBar.visibility = View.GONE
                }
                else -> {}
            }
        })
        // A successful playable update starts a new recents fetch, whose states then arrive
        // through the observer above; an error here leaves the spinner visible until a later
        // recents state replaces it.
        recentsViewModel.playableLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when(state) {
                is ResultSuccess -> {
                    recentsViewModel.fetchRecents()
                }
                is ErrorState -> {
                    emptyMessageView.visibility = View.GONE
                    loadingBar.visibility = View.VISIBLE
                }
                else -> {
                    // Loading
                }
            }
        })
        // Favorites successes trigger the same refetch, so recents follow a favorite toggled
        // anywhere that posts to this shared view model.
        recentsViewModel.favoritesLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when(state) {
                is ResultSuccess -> {
                    recentsViewModel.fetchRecents()
                }
                is ErrorState -> {
                    emptyMessageView.visibility = View.GONE
                    loadingBar.visibility = View.VISIBLE
                }
                else -> {
                    // Loading
                }
            }
        })
    }

    /**
     * Creates the adapter and grid from remote config values, using the same span count for both,
     * with span sizes supplied by PlayablesAdapterBinder; it then stores the adapter, attaches the
     * listener and applies the grid-or-list choice.
     */
    private fun configureList(context: Context) {
        val recyclerView = resultsList
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig

        val (myPlaceholder, listener) = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.mytuner_vec_placeholder_stations) to s(this, 18)
        val stationListAdapter = StationListAdapter(
            myPlaceholder,
            remoteConfig.getGridSpanCount(), remoteConfig.getStationColumnsConfig(), remoteConfig.getPodcastColumnsConfig(), remoteConfig.getItemSpacing()
        )

        val gridLayoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount()).apply {
            spanSizeLookup = PlayablesAdapterBinder(stationListAdapter, context)
        }

        recyclerView.apply{
            adapter = stationListAdapter
            layoutManager = gridLayoutManager
        }

        // assign final refs
        this.adapter = stationListAdapter
        // Set through the field, which now holds the same adapter instance the RecyclerView uses.
        adapter.listener = listener

        // configure grid vs list last screen preference
        val isGridCache: Boolean = com.facebook.appevents.iap.s.h(this.context, R.string.pref_key_best_list_is_grid, true)
        // Assigned before applyDisplayMode is called, so that call runs with this value in place.
        adapter.displayAsGrid = isGridCache
        adapter.applyDisplayMode(requireContext())
    }
}
