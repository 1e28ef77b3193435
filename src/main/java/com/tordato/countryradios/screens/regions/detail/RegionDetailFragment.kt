/*
 * Shows one region's stations as a list or a grid, for a region id and name taken from the
 * fragment arguments. onViewCreated reads those arguments, builds the helper kept in
 * inAppMessageManager, then sets up the toolbar and then the RecyclerView. Setting up the list
 * starts observing the view model's state and then calls loadRegion, which runs the station load
 * on the IO dispatcher. Each state update filters Playable items into the adapter and shows or
 * hides the empty message. onStart and onStop attach and detach the receiver and billing listener
 * in mirrored order, and both rely on inAppMessageManager having been assigned in onViewCreated.
 */
package com.tordato.countryradios.screens.regions.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController

import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.analytics2.AnalyticsManager2
import com.garlano.ituner.application.activities.WeakDisplayCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.ituner.preference.ITunerPref
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper as BroadcastsHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.base.viewmodel.LoadingState as RequestLoading
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.databinding.CrFragmentRegionDetailBinding
import com.tordato.countryradios.fragments.ListingTypeMenuCallback
import com.tordato.countryradios.screens.common.adapters.GridSpanSizeLookup
import com.tordato.countryradios.screens.home.tabitem.TabItemAdapter
import com.tordato.countryradios.screens.home.tabitem.WeakFragmentCallback
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RegionDetailFragment : Fragment() {

	/**
	 * Stays null until onViewCreated reads the arguments, and loadRegion returns early while it is
	 * null.
	 */
	private var regionId: Long? = null
	private var regionName: String? = null

	/**
	 * Created on first access; initList reads the value to send the viewed-region event.
	 */
	@JvmField
	val analyticsLazy = lazy { AnalyticsManager2.getInstance() }

	/**
	 * requireContext throws when the fragment is not attached, so this must first be read after
	 * attach, which happens when the view model factory is built.
	 */
	private val appContext by lazy { requireContext().applicationContext }

	private var binding: CrFragmentRegionDetailBinding by com.facebook.appevents.internal.d.u(this)

	// Read by the media callback (MediaCallbackDispatcher kind 9) and the reset action.
	@JvmField
	var adapter: TabItemAdapter? = null
	@JvmField
	var mappingHelper: MediaSessionMapping? = null
	@JvmField
	var isLoaded = false
	/**
	 * Built in initViews from the list and grid menu items; initList calls it, so initViews must
	 * run first.
	 */
	private lateinit var listingTypeMenu: com.google.firebase.inappmessaging.display.internal.injection.modules.f

	/**
	 * Scoped to this fragment, and the factory receives the application context rather than the
	 * fragment.
	 */
	private val viewModel: RegionDetailViewModel by viewModels { RegionDetailViewModel.Factory(appContext) }

	/**
	 * Assigned in onViewCreated, before onStart and onStop call it, and also exposed through
	 * mediaConnection.
	 */
	private lateinit var inAppMessageManager: com.google.firebase.crashlytics.internal.persistence.c

	var isPlaying = false
	var currentPlayable: MediaSessionMapping? = null

	private val billingLazy = lazy { PurchaseChecker.getInstance() }

	/**
	 * The same instance is added in onStart and removed in onStop, so the removal matches the
	 * registration.
	 */
	private val billingListener = MainThreadPoster(this, 9)

	private val updateReceiver = com.facebook.internal.d(this, 19)

	// What the click listener (com.airbnb.lottie.network.c, its default kind) reads.
	internal val vm = lazy(RegionDetailAction(this, 1))
	internal val analyticsTracker get() = analyticsLazy
	internal val mediaConnection get() = inAppMessageManager
	/**
	 * Null until the arguments have been read.
	 */
	internal val analyticsListName get() = regionName

	private fun loadRegion() {
		val id = regionId ?: return
		val viewModel = viewModel
		// Drop a load that is still running before starting a new one
		viewModel.job?.cancel(null)
		// The observer turns this state into null data, so the list is cleared and the empty
		// message is shown until a ResultSuccess arrives.
		viewModel.mutableState.postValue(RequestLoading)
		// The job is kept on the view model so the next call can cancel it.
		viewModel.job = viewModel.viewModelScope.launch(Dispatchers.IO) {
			viewModel.loadStations(id)
		}
	}

	/**
	 * The boolean is mapped to a display mode and back again: true gives GRID and returns true,
	 * false gives LIST and returns false.
	 */
	private fun isGridPreference(): Boolean {
		val displayMode = if (s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) {
			ITunerPref.BestListDisplayMode.GRID
		} else {
			ITunerPref.BestListDisplayMode.LIST
		}
		return when (displayMode) {
			ITunerPref.BestListDisplayMode.LIST -> false
			ITunerPref.BestListDisplayMode.GRID -> true
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Not attached to the container here, because the fragment manager adds the returned root.
		return CrFragmentRegionDetailBinding.inflate(inflater, container, false).apply {
			binding = this
		}.root
	}

	override fun onStart() {
		super.onStart()
		inAppMessageManager.h()
		BroadcastsHelper.register(
			requireContext(), updateReceiver, arrayOf(
				"com.garlano.mytuner.events.USER_SELECTED_UPDATE",
				"com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
			)
		)
		billingLazy.value.addActivable(billingListener)
	}

	override fun onStop() {
		super.onStop()
		// Teardown runs in the reverse order of onStart.
		billingLazy.value.removeActivable(billingListener)
		BroadcastsHelper.unregister(requireContext(), updateReceiver)
		inAppMessageManager.k()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val args = arguments
		if (args != null) {
			val regionArgs = RegionDetailFragmentArgs.fromBundle(args)
			regionId = regionArgs.argRegionId
			regionName = regionArgs.argRegionName
		}

		// The weak reference lets the fragment be collected even while the helper still exists.
		inAppMessageManager = com.google.firebase.crashlytics.internal.persistence.c(view.context.applicationContext, 1).apply {
			f_3 = WeakFragmentCallback(1, WeakReference(this@RegionDetailFragment))
		}
		inAppMessageManager.e(WeakDisplayCallback(WeakReference(this), 9))

		// initViews must come before initList, because initList uses listingTypeMenu.
		binding.initViews(view)
		binding.initList()
	}

	private fun CrFragmentRegionDetailBinding.initViews(view: View) {
		// The navigation icon and a tap on the toolbar both go back up.
		val navigateBack = { view.findNavController().navigateUp() }
		toolbar.setNavigationIcon(R.drawable.cr_grid_action_back)
		toolbar.setNavigationOnClickListener { navigateBack() }
		toolbar.setOnClickListener { navigateBack() }
		toolbar.inflateMenu(R.menu.cr_menu_region_detail)
		// If no arguments were given, the title is null.
		toolbar.title = regionName
		toolbar.menu.findItem(R.id.action_search)
			.setOnMenuItemClickListener {
				view.findNavController().navigate(RegionDetailFragmentDirections.previewSearch())
				// Returning true marks the click as handled.
				true
			}
		listingTypeMenu = com.google.firebase.inappmessaging.display.internal.injection.modules.f(
			toolbar.menu.findItem(R.id.action_listing_type_list),
			toolbar.menu.findItem(R.id.action_listing_type_grid)
		).apply {
			d_3 = ListingTypeMenuCallback(this@RegionDetailFragment, 2)
		}
		toolbar.isVisible = true
	}

	private fun CrFragmentRegionDetailBinding.initList() {
		val context = requireContext()
		val remoteConfig = CountryRadiosApplication.instance.remoteConfig
		val adapter = TabItemAdapter(
			com.criteo.publisher.logging.c.n(context, R.drawable.mytuner_vec_placeholder_stations),
			remoteConfig.getGridSpanCount(),
			remoteConfig.getStationColumnsConfig(),
			remoteConfig.getPodcastColumnsConfig(),
			remoteConfig.getItemSpacing()
		)
		// The adapter and the layout manager use the same span count, so each item's span size and
		// the column count agree.
		val layoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount()).apply {
			spanSizeLookup = GridSpanSizeLookup(adapter, context, 0)
		}
		rvRadiosList.adapter = adapter
		rvRadiosList.layoutManager = layoutManager
		com.facebook.appevents.internal.d.r(this@RegionDetailFragment) { adapter.notifyDataSetChanged() }
		adapter.itemClickListener = com.airbnb.lottie.network.c(this@RegionDetailFragment, 18)
		// Kept in the field so callbacks outside this method can reach the adapter.
		this@RegionDetailFragment.adapter = adapter
		rvRadiosList.setHasFixedSize(false)

		// The menu and the adapter take the same preference value, so they start out in agreement.
		val isGrid = isGridPreference()
		listingTypeMenu.R(isGrid)
		adapter.isGridMode = isGrid
		// The observer is bound to the view lifecycle and ends when the view is destroyed.
		viewModel.state.observe(viewLifecycleOwner) { state ->
			val newData = ((state as? ResultSuccess)?.data as List<*>?)?.filterIsInstance<Playable>()
			// The message is visible for null or empty data, for example while loading or when a
			// region has no stations.
			tvEmptyMessage.visibility = if (newData == null || newData.isEmpty()) View.VISIBLE else View.GONE
			adapter.setList(newData)
		}
		// Loading starts only after the observer is in place.
		loadRegion()

		val analytics = analyticsLazy.value
		Timber.d("viewedRegionDetail()")
		// Runs on every list setup, so each new view sends the event again.
		org.jsoup.helper.b.t(null, "V2_VIEWED_REGION_DETAIL", analytics.trackers)
	}
}
