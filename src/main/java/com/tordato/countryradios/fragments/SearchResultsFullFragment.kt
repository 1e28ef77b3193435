/*
 * Shows the full list of search results for one content type under a toolbar, in either grid or
 * list presentation. onCreateView binds the layout. onViewCreated reads the content type from the
 * arguments, titles the toolbar, builds the adapter and grid layout manager from remote config,
 * and routes selection and favourite clicks to SearchViewModel. The view model's results,
 * navigation and item-event LiveData are observed against the view lifecycle. Between onStart and
 * onStop a receiver listens for user-selection and presentation-type broadcasts, and the session
 * tracker built in onViewCreated is started and stopped with those same callbacks.
 */
package com.tordato.countryradios.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.AppCore
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentSearchResultsFullBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.search.SearchResultListener
import com.tordato.countryradios.screens.search.SearchResultsAdapter
import com.tordato.countryradios.screens.search.SearchViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.firebase.crashlytics.internal.persistence.c
import com.google.firebase.inappmessaging.display.internal.injection.modules.f
import kotlinx.coroutines.launch

class SearchResultsFullFragment : Fragment() {

    lateinit var listingTypeMenu: f

    /**
     * Null until onViewCreated finishes; after that it is the same adapter instance the
     * RecyclerView holds.
     */
    var adapter: SearchResultsAdapter? = null

    lateinit var analyticsTracker: AnalyticsLogger

    /**
     * Assigned in onViewCreated, which runs before onStart, so the calls in onStart and onStop
     * find it initialised.
     */
    lateinit var sessionTracker: c

    var hasLoaded = false

    var sessionMapping: MediaSessionMapping? = null

    /**
     * Stays -1 when the fragment has no arguments bundle, and becomes 0 when a bundle lacks
     * "contentType".
     */
    var contentType = -1

    var binding: CrFragmentSearchResultsFullBinding by com.facebook.appevents.internal.d.u(this)

    val viewModel: SearchViewModel by viewModels(
        ownerProducer = ViewModelOwnerProducer(this, 0),
        factoryProducer = { SearchResultsLambda(this, 0).invoke() as androidx.lifecycle.ViewModelProvider.Factory }
    )

    val updateReceiver = com.facebook.internal.d(this, 9)

    /**
     * Relies on viewLifecycleOwner, so it may only run once the view exists. The observers are
     * dropped when the view is destroyed, and a recreated view registers a fresh set.
     */
    private fun observeViewModel() {
        val context = requireContext()
        viewModel.resultsState.observe(viewLifecycleOwner, Observer(androidx.navigation.m(2, this, context)))
        viewModel.navigationEventsState.observe(viewLifecycleOwner, Observer(SearchResultsAction(this, 1)))
        viewModel.itemEventsState.observe(viewLifecycleOwner, Observer(SearchResultsAction(this, 2)))
    }

    /**
     * The converted value must be 0 (list) or 1 (grid); any other result throws
     * NoWhenBranchMatchedException. The preference defaults to true, so with nothing stored the
     * screen opens as a grid.
     */
    fun isGridMode(): Boolean {
        // The stored preference maps to the list presentation mode: 2 for grid, 1 for list
        val mode = androidx.constraintlayout.core.g.e(
            if (s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) 2 else 1
        )
        return when (mode) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cr_fragment_search_results_full, container, false)
        // Records which lookup is under way, so the exception below names the first view the
        // inflated layout lacks.
        var missingId = R.id.resultsFullList
        val resultsFullList = ViewBindingUtils.findChildViewById(R.id.resultsFullList, view) as RecyclerView?
        if (resultsFullList != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindingUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
            if (toolbar != null) {
                binding = CrFragmentSearchResultsFullBinding(view as RelativeLayout, resultsFullList, toolbar)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        sessionTracker.h()

        // The receiver listens only while the fragment is started; onStop unregisters the same
        // instance, so each start pairs with exactly one stop.
        BroadcastHelper.register(
            requireContext(), updateReceiver,
            arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
            )
        )
    }

    override fun onStop() {
        super.onStop()
        BroadcastHelper.unregister(requireContext(), updateReceiver)

        sessionTracker.k()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticsTracker = AppCore.instance.analyticsTracker

        val arguments = arguments
        if (arguments != null) {
            arguments.classLoader = SearchResultsFullFragmentArgs::class.java.classLoader
            // For example, a bundle with contentType=2 gives 2, while a bundle without the key
            // gives 0, which later leaves the toolbar title blank.
            contentType = if (arguments.containsKey("contentType")) {
                arguments.getInt("contentType")
            } else {
                0
            }
        }

        sessionTracker = c(
            requireContext(),
            1
        )

        lifecycleScope.launch {
            observeViewModel()
        }

        // Toolbar
        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.cr_menu_lists_only)
        // Only 1 and 2 have titles; 0 or -1 produce an empty string.
        toolbar.title = when (contentType) {
            1 -> {
                getString(R.string.TRANS_DRAWER_ROW_STATIONS)
            }
            2 -> {
                getString(R.string.TRANS_DRAWER_ROW_PODCASTS)
            }
            else -> {
                ""
            }
        }

        toolbar.visibility = View.VISIBLE
        val toolbarAction = androidx.lifecycle.c0(toolbar, 15)
        toolbar.setNavigationIcon(R.drawable.cr_grid_action_back)
        toolbar.setNavigationOnClickListener(CallbackClickListener(toolbarAction, 0))
        toolbar.setOnClickListener(CallbackClickListener(toolbarAction, 1))

        listingTypeMenu = f(
            toolbar.menu.findItem(R.id.action_listing_type_list),
            toolbar.menu.findItem(R.id.action_listing_type_grid)
        ).apply {
            d_3 = ListingTypeListener(this@SearchResultsFullFragment, 0)
        }

        val context = requireContext()
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig
        val resultsAdapter = SearchResultsAdapter(
            com.criteo.publisher.logging.c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            remoteConfig.getGridSpanCount(),
            remoteConfig.getStationColumnsConfig(),
            remoteConfig.getPodcastColumnsConfig(),
            remoteConfig.getItemSpacing()
        )
        // The same remote-config span count feeds both the adapter and this manager, so both work
        // from one column total.
        val manager: GridLayoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount())
        manager.spanSizeLookup = PlayablesAdapterBinder(resultsAdapter, context, 1)
        val resultsList = binding.resultsFullList
        resultsList.adapter = resultsAdapter
        resultsList.layoutManager = manager

        com.facebook.appevents.internal.d.r(this, SearchResultsLambda(this, 1))

        // Starts in list mode; the stored preference applied at the end of this method replaces
        // this value.
        resultsAdapter.isGridMode = false
        // A picked result goes to the view model (play and search feedback); the heart toggles the
        // favourite.
        resultsAdapter.itemClickListener = object : SearchResultListener {
            override fun onItemSelected(contentType: Int, value: Playable) = viewModel.onItemSelected(contentType, value)
            override fun onFavoriteClicked(value: Playable) = viewModel.toggleFavorite(value)
        }
        adapter = resultsAdapter

        // The menu and the adapter receive the same stored mode, so the toggle icons and the item
        // layout agree on first display.
        val isGrid = isGridMode()
        listingTypeMenu.R(isGrid)
        adapter?.isGridMode = isGrid
    }
}
