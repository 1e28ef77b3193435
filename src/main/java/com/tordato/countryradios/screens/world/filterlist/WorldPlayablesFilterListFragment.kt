/*
 * Shows a list or grid of playables filtered by a genre id or a country id taken from the fragment
 * arguments. loadPlayables runs on the IO dispatcher in the ViewModel's scope and posts Loading,
 * Success or Error states to the ViewModel's live data. The observer set in onViewCreated turns
 * those states into the progress bar, a toast, the adapter contents and the empty message. Grid or
 * linear mode is read from the default shared preferences at view creation and read again whenever
 * one of two broadcasts arrives. onViewCreated must assign the lateinit fields cacheManager and
 * viewTypeToggle before onStart uses them, which the fragment lifecycle order ensures.
 */
package com.tordato.countryradios.screens.world.filterlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.analytics2.AnalyticsManager
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.databinding.CrFragmentWorldPlayablesFilterListBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.PlayablesListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.firebase.crashlytics.internal.persistence.c
import com.google.firebase.inappmessaging.display.internal.injection.modules.f
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class WorldPlayablesFilterListFragment : Fragment() {

    /**
     * Parsed from a string argument with toLongOrNull, so an absent or non-numeric value gives
     * null (for example "42" gives 42, "abc" gives null).
     */
    private var genreId: Long? = null

    /**
     * Null here makes the error toast say "genre" instead of "country".
     */
    private var countryId: Long? = null

    private var title: String? = null

    /**
     * Lazy, so requireActivity is not called until the ViewModel is first used, which happens
     * after the fragment is attached.
     */
    private val viewModelFactory by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private val viewModel: WorldPlayablesFilterListViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onViewCreated; the receiver and other callers use null-safe access because they
     * can run before that.
     */
    @JvmField var adapter: PlayablesListAdapter? = null

    // What the media session plays, as its callback (MediaCallbackDispatcher, kind 12) stores it.
    @JvmField var gridEnabled = false
    @JvmField var mediaSessionMapper: MediaSessionMapping? = null

    /**
     * Scoped to the activity, so item clicks start playback through the shared MainViewModel.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val analytics: AnalyticsManager by lazy { AnalyticsManager.getInstance() }

    private lateinit var viewTypeToggle: f

    private lateinit var cacheManager: c

    /**
     * Registered only between onStart and onStop. Either action re-reads the grid preference and
     * applies it to both the toolbar toggle and the adapter.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
                || intent.action == "com.garlano.mytuner.events.USER_SELECTED_UPDATE"
            ) {
                viewTypeToggle.R(shouldUseGridLayout())
                adapter?.isGridMode = shouldUseGridLayout()
            }
        }
    }

    private var binding: CrFragmentWorldPlayablesFilterListBinding by com.facebook.appevents.internal.d.u(this)

    private val billingProvider: PurchaseChecker by lazy { PurchaseChecker.getInstance() }
    private val billingListener = MainThreadPoster(this, 12)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CrFragmentWorldPlayablesFilterListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // cacheManager is lateinit and assigned in onViewCreated, which always runs before
        // onStart.
        cacheManager.h()
        BroadcastHelper.register(
            requireContext(),
            updateReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        billingProvider.addListener(billingListener)
    }

    /**
     * Undoes the onStart registrations in reverse order.
     */
    override fun onStop() {
        super.onStop()
        billingProvider.removeListener(billingListener)
        BroadcastHelper.unregister(requireContext(), updateReceiver)
        cacheManager.k()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With null arguments nothing is parsed, so genreId, countryId and title stay null.
        arguments?.let {
            it.classLoader = WorldPlayablesFilterListFragmentArgs::class.java.classLoader
            // The key must be present even though its value may be null. Only argName is also
            // required to be non-null.
            if (!it.containsKey("argGenreId")) {
                throw IllegalArgumentException("Required argument \"argGenreId\" is missing and does not have an android:defaultValue")
            }
            val argGenreId = it.getString("argGenreId")
            if (!it.containsKey("argCountryId")) {
                throw IllegalArgumentException("Required argument \"argCountryId\" is missing and does not have an android:defaultValue")
            }
            val argCountryId = it.getString("argCountryId")
            if (!it.containsKey("argName")) {
                throw IllegalArgumentException("Required argument \"argName\" is missing and does not have an android:defaultValue")
            }
            val argName = it.getString("argName")
                ?: throw IllegalArgumentException("Argument \"argName\" is marked as non-null but was passed a null value.")
            val args = WorldPlayablesFilterListFragmentArgs(argGenreId, argCountryId, argName)
            genreId = args.argGenreId?.toLongOrNull()
            countryId = args.argCountryId?.toLongOrNull()
            title = args.argName
        }
        // The callback holds the fragment through a WeakReference so the callback does not keep it
        // alive. When onConnected2 runs, it reloads the playables if the fragment still exists.
        cacheManager = c(view.context.applicationContext, 1).apply {
            val fragmentReference = WeakReference(this@WorldPlayablesFilterListFragment)
            f_3 = object : ConnectionCallback {
                override fun onConnected2(connection: com.criteo.publisher.adview.l) {
                    fragmentReference.get()?.loadPlayables()
                }

                override fun onDisconnected() {
                }
            }
        }
        cacheManager.e(MediaCallbackDispatcher(WeakReference(this), 12))

        with(binding) {
            // Tapping either the navigation icon or the toolbar itself pops the back stack.
            val navigateBack = { view.findNavController().popBackStack() }
            toolbar.apply {
                setNavigationIcon(R.drawable.cr_grid_action_back)
                setNavigationOnClickListener { navigateBack() }
                setOnClickListener { navigateBack() }
                inflateMenu(R.menu.cr_menu_filter_radios)
                // Qualified with the fragment's this because a plain title inside toolbar.apply
                // would refer to the toolbar's own title.
                this.title = this@WorldPlayablesFilterListFragment.title
                // Returning true marks the menu click as handled.
                menu.findItem(R.id.action_search).setOnMenuItemClickListener {
                    view.findNavController().navigate(
                        WorldPlayablesFilterListFragmentDirections.actionGlobalToNavSearch()
                    )
                    true
                }
            }
            viewTypeToggle = f(
                toolbar.menu.findItem(R.id.action_listing_type_list),
                toolbar.menu.findItem(R.id.action_listing_type_grid)
            ).apply {
                // Stores the chosen mode under the same preference key resource that
                // shouldUseGridLayout reads.
                d_3 = { shouldShowInGridMode: Boolean ->
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
                        putBoolean(getString(R.string.pref_key_best_list_is_grid), shouldShowInGridMode)
                    }
                }
            }

            toolbar.isVisible = true
            val context = requireContext()
            val config = CountryRadiosApplication.instance.remoteConfig

            val playablesAdapter = PlayablesListAdapter(
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.mytuner_vec_placeholder_stations),
                config.getGridSpanCount(),
                config.getStationColumnsConfig(),
                config.getPodcastColumnsConfig(),
                config.getItemSpacing(),
            )

            // Uses the same remote-config span count as the adapter, so the adapter's column
            // settings and the grid's spans agree.
            val layoutManager: GridLayoutManager = WrapContentGridLayoutManager(config.getGridSpanCount()).also {
                it.spanSizeLookup = PlayablesAdapterBinder(playablesAdapter, context)
            }
            rvRadiosList.adapter = playablesAdapter
            rvRadiosList.layoutManager = layoutManager
            com.facebook.appevents.internal.d.r(this@WorldPlayablesFilterListFragment) {
                binding.rvRadiosList.scrollToPosition(0)
            }
            // "world_detail" is passed as the source tag for playback started from this screen.
            playablesAdapter.onItemClick = { playable -> mainViewModel.play(playable, "world_detail") }
            adapter = playablesAdapter
        }

        // The list size changes with each result, including going to empty.
        binding.rvRadiosList.setHasFixedSize(false)
        // Applies the stored mode once here; later changes arrive through updateReceiver.
        val isGrid = shouldUseGridLayout()
        viewTypeToggle.R(isGrid)
        adapter?.isGridMode = isGrid

        val context = requireContext()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.playables.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    binding.pbLoading.isVisible = true
                }
                is ErrorState -> {
                    binding.pbLoading.isVisible = false
                    Toast.makeText(
                        context,
                        "An error happened when loading ${if (countryId == null) "genre" else "country"} playables",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is ResultSuccess -> {
                    // Unchecked cast; the ResultSuccess posted by loadPlayables carries the list
                    // returned by the loader.
                    val result = it.data as List<Playable>
                    binding.pbLoading.isVisible = false
                    // toList hands the adapter a new list instance instead of the one held by the
                    // state.
                    adapter?.submitList(result.toList())
                    // The empty message shows only for a successful but empty result. Loading and
                    // error states leave it as it was.
                    binding.tvEmptyMessage.isVisible = result.isEmpty()
                }
            }
        }
        // Starts the first load. The connection callback can trigger another load later.
        loadPlayables()

        val analytics = analytics
        Timber.d("viewedWorldRadiosByAnyList()")
        org.jsoup.helper.b.t(null, "V2_VIEWED_WORLD_RADIOS_BY_X_LIST", analytics.tracker)
    }

    private fun shouldUseGridLayout(): Boolean {
        // The stored boolean is mapped to ListPresentation and then back to a boolean. The when
        // covers both enum values, so it needs no else branch.
        val listPresentation = if (s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) {
            ListPresentation.GRID
        } else {
            ListPresentation.LINEAR_LIST
        }
        return when (listPresentation) {
            ListPresentation.LINEAR_LIST -> false
            ListPresentation.GRID -> true
        }
    }

    private fun loadPlayables() {
        // Copies the fields into locals so the coroutine uses the ids as they were when the load
        // was launched.
        val viewModel = viewModel
        val genreId = genreId
        val countryId = countryId
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val state = viewModel.mutablePlayables
            // postValue is used because this runs on an IO thread; LiveData.setValue may only be
            // called on the main thread.
            state.postValue(LoadingState)
            try {
                val list = com.airbnb.lottie.network.c.x(genreId, countryId)
                // Skips posting if viewModelScope was cancelled while loading, for example after
                // the ViewModel was cleared.
                if (isActive) {
                    state.postValue(ResultSuccess(list))
                }
            } catch (e: Throwable) {
                if (isActive) {
                    state.postValue(ErrorState(e))
                }
            }
        }
    }
}
