/*
 * Hosts the favourites and recents screen and owns a FavoritesViewModel scoped to itself. It
 * starts the favourites, recents and playlists loads on every start. It publishes a list-state
 * value that combines the grid choice with the current session mapping. The helper built in
 * onViewCreated has connect, metadata and playback-state callbacks that each call
 * publishListState. Between onStart and onStop, a broadcast receiver re-reads the grid choice or
 * reloads the favourites. onViewCreated must have run before onStart and onStop, because both
 * dereference listHelper.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.connection.ConnectionCallback2
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.databinding.CrFragmentFavoritesRecentsBinding
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.firebase.crashlytics.internal.persistence.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class FavoritesRecentsFragment : Fragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so a child fragment that asks its parent for FavoritesViewModel
     * gets this same instance.
     */
    private val favoritesViewModel: FavoritesViewModel by viewModels()

    private val analytics: AnalyticsLogger by lazy {
        AnalyticsLogger.getInstance()
    }

    lateinit var binding: CrFragmentFavoritesRecentsBinding
    @JvmField var listHelper: c? = null
    @JvmField val gamesManager = lazy(com.tordato.countryradios.screens.home.nearme.ServiceProvider(22))

    /**
     * Read in onStart and on each presentation broadcast, and sent out only through
     * publishListState.
     */
    @JvmField var isGridPresentation = false
    /**
     * Updated from the metadata callback; it stays null until the first callback arrives.
     */
    @JvmField var sessionMapping: MediaSessionMapping? = null

    // region LifeCycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = CrFragmentFavoritesRecentsBinding.inflate(inflater, container, false)

        binding = viewBinding
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val viewModel = favoritesViewModel
        // Favourites and recents load through the view model's own calls; only the playlists load
        // is tracked in loadJob.
        viewModel.loadFavorites()
        viewModel.loadRecents()
        // Restart any load that is still running
        viewModel.loadJob?.cancel()
        viewModel.loadingState.postValue(LoadingState)
        // The job runs in viewModelScope on the IO dispatcher, so it outlives onStop and ends only
        // when it is cancelled here or the view model is cleared.
        viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadPlaylists()
        }

        isGridPresentation = s.h(requireContext(), R.string.pref_key_best_list_is_grid, true)
        // listHelper is assigned in onViewCreated, which runs before onStart, so the non-null
        // assertion holds here and in onStop.
        listHelper!!.h()

        // Paired with the unregister in onStop, so broadcasts are handled only while the fragment
        // is started.
        BroadcastHelper.registerReceiver(
            requireContext(),
            broadcastReceiver,
            arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
            )
        )
    }

    override fun onStop() {
        super.onStop()

        listHelper!!.k()
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listHelper = c(requireContext(), 1).apply {
            // The callbacks hold the fragment weakly, so the helper does not keep a destroyed
            // fragment alive; once the fragment is collected, each callback does nothing.
            val weakFragment = WeakReference(this@FavoritesRecentsFragment)
            f_3 = object : ConnectionCallback {
                override fun onConnected2(connection: com.criteo.publisher.adview.l) {
                    weakFragment.get()?.let { fragment -> publishListState(fragment) }
                }

                override fun onDisconnected() {
                }
            }
            val callbackFragment = WeakReference(this@FavoritesRecentsFragment)
            e(object : ConnectionCallback2 {
                override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                    callbackFragment.get()?.let { fragment ->
                        fragment.sessionMapping = androidx.versionedparcelable.a_2.g(metadata)
                        publishListState(fragment)
                    }
                }

                override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                    callbackFragment.get()?.let { fragment -> publishListState(fragment) }
                }
            })
        }

        // Setup dynamic header
        binding.setupDynamicHeader()
    }
    // endregion

    // region Grid/list toggle
    private fun CrFragmentFavoritesRecentsBinding.setupDynamicHeader() {
        dynamicHeader.setupSettingsAction()
        dynamicHeader.setupSearchButton()
        // The application, not the activity, is captured for the saver, and a new ListTypeSaver is
        // built for each selection.
        val application = requireActivity().application
        val analyticsLogger = analytics
        val onListTypeSelected: (Boolean) -> Unit = { isGrid ->
            com.garlano.mytuner.dataprovider.db.greendao.ListTypeSaver(0, application, analyticsLogger)(isGrid)
        }
        dynamicHeader.listingType.apply {
            setOnListTypeSelected { isGrid -> onListTypeSelected(isGrid) }
            // The toggle starts from the same s.h call on the grid preference key that onStart and
            // the receiver use.
            setGridSelected(
                s.h(
                    requireActivity().application,
                    R.string.pref_key_best_list_is_grid,
                    true
                ),
                false,
            )
        }
    }

    private fun MainActivityDynamicHeader.setupSearchButton() {
        setOnSearchClickListener { (requireActivity() as MainActivity).openSearch() }
    }

    private fun MainActivityDynamicHeader.setupSettingsAction() {
        btnSettings.setOnClickListener {
            (requireActivity() as MainActivity).openSettings()
        }
    }
    // endregion

    // region Observers
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED" -> {
                    // The preference is re-read on each broadcast and on every start.
                    isGridPresentation = s.h(context, R.string.pref_key_best_list_is_grid, true)
                    publishListState(this@FavoritesRecentsFragment)
                }

                "com.garlano.mytuner.events.USER_SELECTED_UPDATE" -> {
                    // A user update reloads the favourites only, not the recents or playlists.
                    favoritesViewModel.loadFavorites()
                }
            }
        }
    }
    // endregion

    companion object {
        /**
         * Static and given the fragment, so the weakly held callbacks can call it; postValue works
         * from any thread, and several posts made before the main thread runs keep only the last.
         */
        @JvmStatic
        fun publishListState(fragment: FavoritesRecentsFragment) {
            val viewModel = fragment.favoritesViewModel
            viewModel.playbackStateLiveData.postValue(
                PlaybackStateChange(
                    fragment.isGridPresentation,
                    fragment.sessionMapping
                )
            )
        }
    }
}
