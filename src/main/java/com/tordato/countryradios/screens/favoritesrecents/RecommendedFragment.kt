/*
 * Shows recommended playables in a list or grid backed by the FavoritesViewModel that the parent
 * fragment owns. After binding views and building the adapter, it observes playback changes for
 * the adapter and recommended states for the spinner, empty message and list contents. It also
 * observes the playable and favorites streams, and each success there asks the view model for a
 * fresh recommended load. Errors in those two streams keep the spinner up rather than showing the
 * empty message.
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
import com.tordato.countryradios.screens.main.MainActivityCallback
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.radios.mx.R

class RecommendedFragment : Fragment() {
    internal lateinit var listTitleView: TextView
    internal lateinit var resultsList: RecyclerView
    internal lateinit var emptyMessageView: TextView
    internal lateinit var loadingBar: ProgressBar

    internal var playableMapping: MediaSessionMapping? = null
    internal lateinit var adapter: StationListAdapter
    internal var isLoaded: Boolean = false
    /**
     * Lazy, so the cast of the host activity to MainActivityCallback happens on first access and
     * throws ClassCastException there if the activity does not implement it; requireActivity also
     * throws when the fragment is detached.
     */
    internal val mainActivityCallback = lazy { requireActivity() as MainActivityCallback }

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Resolved against the parent fragment, the same owner RecentsFragment uses, so both lists
     * share one instance when they sit under the same parent.
     */
    internal val recommendedViewModel: FavoritesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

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
        listTitleView.text = getString(R.string.TRANS_HOME_HEADER_RECOMMENDED)

        // The adapter it assigns must exist before any observer below fires.
        configureList(requireContext())
        // The header's list / grid choice and what plays, which the screen publishes.
        recommendedViewModel.playbackStateLiveData.observe(viewLifecycleOwner) { adapter.showListState(requireContext(), it as PlaybackStateChange) }

        // Loading shows only the spinner, success hides both indicators and passes the value to
        // the adapter as a list of playables, and error swaps the spinner for the empty message;
        // null and other states change nothing.
        recommendedViewModel.recommendedLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when (state) {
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
        // Every successful playable update reloads recommendations, so this list is rebuilt from a
        // fresh load after each such update; an error shows the spinner with no message.
        recommendedViewModel.playableLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when (state) {
                is ResultSuccess -> {
                    recommendedViewModel.fetchRecommended()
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
        // A successful favorites update also reloads recommendations, so this observer and the one
        // above both feed fetchRecommended.
        recommendedViewModel.favoritesLiveData.observe(viewLifecycleOwner, { state: ResultState? ->
            when (state) {
                is ResultSuccess -> {
                    recommendedViewModel.fetchRecommended()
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
     * Mirrors the recents setup: one remote config span count drives both the adapter and the grid
     * manager, and PlayablesAdapterBinder supplies span sizes. The adapter gets its listener and
     * its grid-or-list mode once the RecyclerView holds it.
     */
    private fun configureList(context: Context) {
        val recyclerView = resultsList
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig

        val (myPlaceholder, listener) = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.mytuner_vec_placeholder_stations) to com.airbnb.lottie.network.c(this, 16)
        val stationListAdapter = StationListAdapter(myPlaceholder,
                remoteConfig.getGridSpanCount(), remoteConfig.getStationColumnsConfig(), remoteConfig.getPodcastColumnsConfig(), remoteConfig.getItemSpacing())

        val gridLayoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount()).apply {
            spanSizeLookup = PlayablesAdapterBinder(stationListAdapter, context)
        }

        recyclerView.apply{
            adapter = stationListAdapter
            layoutManager = gridLayoutManager
        }

        // assign final refs
        this.adapter = stationListAdapter
        // this.adapter and the RecyclerView now refer to the same object, so the listener reaches
        // the displayed list.
        adapter.listener = listener

        // configure grid vs list last screen preference
        val isGridCache: Boolean = com.facebook.appevents.iap.s.h(this.context, R.string.pref_key_best_list_is_grid, true)
        // Assigned before applyDisplayMode runs, so that call sees this value.
        adapter.displayAsGrid = isGridCache
        adapter.applyDisplayMode(requireContext())
    }

}
