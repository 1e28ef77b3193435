/*
 * Shows podcast channels in a RecyclerView whose list or grid look follows a saved preference that
 * defaults to grid. onViewCreated sets up the header, builds a StationListAdapter sized from
 * remote config, attaches it with a grid layout manager and then subscribes to
 * podcastsViewModel.channels. Between onStart and onStop a broadcast receiver and a billing
 * listener are registered, and each broadcast re-reads the preference and refreshes the adapter.
 * onAttach also hooks an observer into the activity lifecycle, and the viewObserverAttached flag
 * lets observeViewModel subscribe only once.
 */
package com.tordato.countryradios.screens.podcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.greendao.DaoAction
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentPodcastsBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsListener
import com.tordato.countryradios.screens.home.nearme.ServiceProvider
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R

class PodcastsFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity gets this same instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment. The factory comes from ServiceProvider(15), and the unchecked cast
     * throws ClassCastException if that value is not a ViewModelProvider.Factory.
     */
    private val podcastsViewModel: PodcastsViewModel by viewModels(factoryProducer = { ServiceProvider(15).invoke() as ViewModelProvider.Factory })

    /**
     * Assigned in onCreateView, so the init methods that read it must run after that.
     */
    internal var binding: CrFragmentPodcastsBinding by com.facebook.appevents.internal.d.u(this)

    /**
     * Created on first use and shared with userContent and with the DaoAction built in
     * initActionBar.
     */
    val analytics: AnalyticsLogger by lazy(ServiceProvider(16) as () -> AnalyticsLogger)

    // Toggles a podcast's favourite (the list's click listener, kind 17).
    val userContent = lazy { FavoriteToggler(FavoritesRepository(), analytics) }

    /**
     * With no delegate, the field holds the Lazy itself, so readers call value and the object is
     * built on first read.
     */
    @JvmField val gamesManager = lazy(ServiceProvider(17))

    /**
     * First read in onStart, which is when the purchase checker gets created.
     */
    private val billing: PurchaseChecker by lazy(ServiceProvider(18) as () -> PurchaseChecker)

    private val deferredAction by lazy(PodcastsFragmentAction(this, 2))

    /**
     * The same instance is added in onStart and removed in onStop, so the removal matches the
     * registration.
     */
    private val billingHelper = MainThreadPoster(this, 7)

    // Receives user selection and list presentation broadcasts
    private val listener = object : BroadcastReceiver() {
        // Both registered actions are handled the same way. Nothing happens while adapter is null,
        // which is before initAdapter has run.
        override fun onReceive(context: Context, intent: Intent) {
            adapter?.run {
                // When the preference is unset, the default true means grid.
                isGrid = com.facebook.appevents.iap.s.h(context, R.string.pref_key_best_list_is_grid, true)
                refresh(context)
            }
        }
    }

    /**
     * Assigned only at the end of initAdapter, after the adapter is fully set up.
     */
    var adapter: StationListAdapter? = null
    /**
     * Set once a subscription is made. Nothing in this class sets it back to false.
     */
    var viewObserverAttached = false

    internal fun observeViewModel() {
        // All three conditions must hold. A call made before the view exists or after a
        // subscription does nothing, so repeated calls add no second observer.
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && view != null && !viewObserverAttached) {
            // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
            podcastsViewModel.channels.observe(
                viewLifecycleOwner,
                androidx.navigation.fragment.l(12, androidx.lifecycle.j0(this, 10))
            )
            viewObserverAttached = true
            com.facebook.appevents.internal.d.r(this, PodcastsFragmentAction(this, 1))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activityLifecycle = requireActivity().lifecycle
        // Runs on every attach, with the fragment and kind 0 given to the observer.
        activityLifecycle.addObserver(FragmentLifecycleObserver(activityLifecycle, this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CrFragmentPodcastsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val actions = arrayOf(
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        // Paired with the unregister in onStop, so broadcasts change the list only while the
        // fragment is started.
        BroadcastHelper.registerReceiver(context, listener, actions)
        billing.addListener(billingHelper)
    }

    override fun onStop() {
        super.onStop()
        BroadcastHelper.unregisterReceiver(requireContext(), listener)
        billing.removeListener(billingHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initAdapter must run before initRecyclerView, which skips its refresh while adapter is
        // null. observeViewModel runs last, once the view and adapter are ready.
        initActionBar()
        initAdapter()
        initRecyclerView()
        observeEvents()
        observeViewModel()
    }

    private fun initActionBar() {
        val header = binding.dynamicHeader
        header.btnSettings.setOnClickListener(ActionClickListener(7, this, header))
        header.onSearchClickListener = androidx.mediarouter.app.c(this, 13)
        val listTypeAction = DaoAction(3, requireActivity().application, analytics)
        // Picking a list type from the header goes to the DaoAction, built with the application
        // and analytics.
        header.listingType.onListTypeSelected = FavoritesRecentsListener(listTypeAction, 3)
        // Saved list type as an ordinal: 0 = list, 1 = grid
        val isGrid = when (androidx.constraintlayout.core.g.e(
            if (com.facebook.appevents.iap.s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) 2 else 1
        )) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        // Seeds the header switch with the stored choice, so it matches what the adapter shows.
        header.listingType.initController(isGrid, false)
    }

    private fun initRecyclerView() {
        with(binding.rvPodcasts) {
            setHasFixedSize(true)
            // Keeps up to 30 off-screen item views before they go back to the shared pool.
            setItemViewCacheSize(30)
        }
        // On a normal first run the adapter already exists here, because initAdapter ran just
        // before.
        adapter?.let { stationAdapter ->
            stationAdapter.isGrid = com.facebook.appevents.iap.s.h(context, R.string.pref_key_best_list_is_grid, true)
            stationAdapter.refresh(requireContext())
        }
    }

    private fun initAdapter() {
        val requiredContext = requireContext()
        val fragmentBinding = binding
        // The same span count goes to the adapter and to the layout manager, so both agree on the
        // number of columns.
        val anCore = CountryRadiosApplication.instance.remoteConfig
        val stationAdapter = StationListAdapter(
            androidx.core.content.ContextCompat.getDrawable(requiredContext, R.drawable.mytuner_vec_placeholder_stations),
            anCore.getGridSpanCount(), anCore.getStationColumnsConfig(), anCore.getPodcastColumnsConfig(), anCore.getItemSpacing()
        )

        val manager: GridLayoutManager = WrapContentGridLayoutManager(anCore.getGridSpanCount())
        // Decides per item how many of the grid's spans it fills.
        manager.spanSizeLookup = PlayablesAdapterBinder(stationAdapter, requiredContext, 0)
        fragmentBinding.rvPodcasts.also { recycler ->
            recycler.adapter = stationAdapter
            recycler.layoutManager = manager
        }
        stationAdapter.itemClickListener = com.google.firebase.platforminfo.c(this, 17)
        adapter = stationAdapter
    }

    private fun observeEvents() {
        // Gives PodcastsFragmentAction kind 0 to the same helper that observeViewModel uses with
        // kind 1.
        com.facebook.appevents.internal.d.r(this, PodcastsFragmentAction(this, 0))
    }
}
