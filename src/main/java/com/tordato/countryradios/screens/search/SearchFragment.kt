/*
 * Runs the search screen: text typed in the header is debounced and sent to SearchViewModel, and
 * two child SearchResultsShortFragment lists show the results, one with content type 1 and one
 * with type 2. The view model belongs to the search navigation graph's back-stack entry, so the
 * child lists share the same instance. observeSearchState registers the LiveData observers once
 * per view. It is guarded by the activity's state, by whether a view exists, and by isObserving.
 * onAttach adds an observer to the activity lifecycle, and onStart and onStop pair the receiver
 * and billing registrations.
 */
package com.tordato.countryradios.screens.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.analytics2.AnalyticsManager2
import com.garlano.ituner.application.activities.WeakDisplayCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.preference.ITunerPref
import com.garlano.ituner.ui.view.listeners.onTextChangedFlow
import com.garlano.mytuner.dataprovider.db.greendao.ListingTypeChangeHandler
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper as BroadcastsHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.viewmodel.LoadingState as RequestLoading
import com.tordato.countryradios.databinding.CrFragmentSearchBinding
import com.tordato.countryradios.screens.common.SelectionState
import com.tordato.countryradios.screens.favoritesrecents.ListTypeSelectedCallback
import com.tordato.countryradios.screens.podcasts.FragmentLifecycleObserver
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchFragment : Fragment() {

	@JvmField
	val analyticsLazy = lazy { AnalyticsManager2.getInstance() }
	private val applicationLazy = lazy { CountryRadiosApplication.instance }

	var binding: CrFragmentSearchBinding by com.facebook.appevents.internal.d.u(this)

	// Shared with the result lists, which take it from the search graph's entry.
	val viewModel: SearchViewModel by viewModels(
		ownerProducer = { androidx.navigation.fragment.NavHostFragment.findNavController(this).getBackStackEntry(R.id.cr_nav_search_graph) }
	) { SearchViewModelProvider(this, 0).invoke() as SearchViewModelFactory }

	/**
	 * Prevents observers from being registered twice on the same view. It becomes true after
	 * registration and is reset by the callback at the end of observeSearchState.
	 */
	@JvmField
	var isObserving = false
	lateinit var inAppMessageManager: com.google.firebase.crashlytics.internal.persistence.c

	/**
	 * postPlaybackState reads these two fields to build the posted SelectionState.
	 */
	@JvmField var isPlaying = false
	@JvmField var currentPlayable: MediaSessionMapping? = null

	@JvmField
	val gamesRepositoryDelegate = lazy(androidx.navigation.internal.b(15))
	private val billingLazy = lazy { PurchaseChecker.getInstance() }
	/**
	 * The same instance is added in onStart and removed in onStop.
	 */
	private val billingListener = MainThreadPoster(this, 10)
	private val updateReceiver = com.facebook.internal.d(this, 20)

	/**
	 * postValue can be called from any thread. With isPlaying true and currentPlayable X, this
	 * posts SelectionState(true, X).
	 */
	fun postPlaybackState() {
		val viewModel = viewModel
		viewModel.listState.postValue(SelectionState(isPlaying, currentPlayable))
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Observing can only start once the activity has been created
		val activityLifecycle = requireActivity().lifecycle
		// This observer watches the activity's lifecycle, not this fragment's lifecycle.
		activityLifecycle.addObserver(FragmentLifecycleObserver(activityLifecycle, this, 2))
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return CrFragmentSearchBinding.inflate(inflater, container, false).apply {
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
		inAppMessageManager = com.google.firebase.crashlytics.internal.persistence.c(requireContext(), 1).apply {
			f_3 = com.android.billingclient.api.e(WeakReference(this@SearchFragment), 22)
		}
		inAppMessageManager.e(WeakDisplayCallback(WeakReference(this), 10))

		val searchEditText = binding.dynamicHeader.editText
		// Typing "r", "ro", "rock" with gaps shorter than 400 ms triggers one search after the
		// pause. The flow is cancelled when the view lifecycle ends.
		searchEditText.onTextChangedFlow()
			.debounce(400L)
			.map { it.toString() }
			.onEach { query ->
				viewModel.search(binding.dynamicHeader.editText.text.toString(), false)
			}
			.launchIn(viewLifecycleOwner.lifecycleScope)

		searchEditText.setOnEditorActionListener(SearchEditorActionListener(searchEditText))

		viewLifecycleOwner.lifecycleScope.launch {
			searchEditText.requestFocus()
			// getSystemService may return null, hence the safe call, and SHOW_IMPLICIT is only a
			// request to the system.
			val inputMethodManager = searchEditText.context.getSystemService(InputMethodManager::class.java)
			inputMethodManager?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
		}
		binding.dynamicHeader.btnSettings.setOnClickListener(SearchClickListener(this, 0))
		binding.dynamicHeader.backButton.setOnClickListener(SearchClickListener(this, 1))
		// The handler receives the application and the analytics manager, so list-type changes are
		// handled with both.
		val listingTypeHandler = ListingTypeChangeHandler(3, requireActivity().application, analyticsLazy.value)
		binding.dynamicHeader.listingType.setOnListTypeSelected(ListTypeSelectedCallback(listingTypeHandler, 4))
		val displayMode = if (s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) {
			ITunerPref.BestListDisplayMode.GRID
		} else {
			ITunerPref.BestListDisplayMode.LIST
		}
		// true maps to GRID and then back to true, and false maps to LIST and then back to false.
		val isGrid = when (displayMode) {
			ITunerPref.BestListDisplayMode.LIST -> false
			ITunerPref.BestListDisplayMode.GRID -> true
		}
		// The header toggle starts out matching the stored preference.
		binding.dynamicHeader.listingType.setIsGrid(isGrid, false)
		childFragmentManager.commit {
			val fragment = SearchResultsShortFragment().apply {
				// Type 1 goes into the stations container and type 2 into the podcasts container.
				arguments = bundleOf("ARG_CONTENT_TYPE" to 1)
			}
			add(R.id.cr_search_list_stations, fragment)
		}
		childFragmentManager.commit {
			val fragment = SearchResultsShortFragment().apply {
				arguments = bundleOf("ARG_CONTENT_TYPE" to 2)
			}
			add(R.id.cr_search_list_podcasts, fragment)
		}
		// Called here directly as well; the guards make a second call for the same view do
		// nothing.
		observeSearchState()
	}

	internal fun observeSearchState() {
		// Returns without registering anything if the activity is not yet CREATED or there is no
		// view.
		if (!requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
		if (view == null) return
		if (isObserving) return
		// The loading state and the used-search event; a tapped result plays, "more" opens the full list.
		viewModel.resultsState.observe(viewLifecycleOwner, SearchEventHandler(this, 1)::invoke)
		viewModel.itemEventsState.observe(viewLifecycleOwner, SearchEventHandler(this, 0)::invoke)

		// Each history update is passed to the header.
		viewModel
			.searchHistory.observe(viewLifecycleOwner) { history ->
				binding.dynamicHeader.setSearchHistory(history)
			}

		// Set only after all three observers exist, so later calls on the same view return early.
		isObserving = true
		// The next view (back from the full results) observes again.
		com.facebook.appevents.internal.d.r(this) { isObserving = false; postPlaybackState() }
	}
}
