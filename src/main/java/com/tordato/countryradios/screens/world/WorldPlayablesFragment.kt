/*
 * Shows a dynamic header over one grid RecyclerView that chains a categories adapter and a station
 * adapter through a ConcatAdapter. onCreateView builds and stores the view binding and throws if a
 * required child view is absent. onViewCreated then wires the header, both adapters, the grid
 * layout and a media connection. It also observes the WorldPlayablesViewModel items to switch
 * between the progress bar, the list and the empty text. onStart and onStop mirror each other:
 * they call h and k on cacheManager, register and unregister the broadcast receiver, and add and
 * remove the billing listener. The station adapter's grid mode follows a saved preference, which
 * is read again whenever a broadcast arrives.
 */
package com.tordato.countryradios.screens.world

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.j0
import androidx.navigation.fragment.l
import androidx.recyclerview.widget.RecyclerView

import com.garlano.android.fragment.MultiTypeHolder
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainApplication
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.greendao.UserChoicesManagerGreenDaoImpl
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentWorldPlayablesBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsListener
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.firebase.crashlytics.internal.persistence.c

import java.lang.ref.WeakReference

import kotlin.NoWhenBranchMatchedException
import timber.log.Timber

class WorldPlayablesFragment : Fragment() {

    /**
     * Read from the application instance when the fragment object is built, before it is attached.
     */
    @JvmField
    val analytics: AnalyticsLogger =
        MainApplication.instance.analyticsTracker
    private val billingListener: PurchaseChecker =
        MainApplication.instance.billingManager

    /**
     * Set in onViewCreated and never cleared here; the receiver and the observer reach it through
     * safe calls.
     */
    @JvmField var stationsAdapter : StationListAdapter? = null

    private val viewBinding: MultiTypeHolder = com.facebook.appevents.internal.d.u(this)

    /**
     * The store, factory and extras all come from the host activity, so fragments of that activity
     * share one MainViewModel. The lambdas run only on first access to value, so requireActivity
     * is not called while the fragment is constructed.
     */
    val mainViewModelProvider: ViewModelLazy<MainViewModel> = ViewModelLazy(
        MainViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    // Scoped to this fragment as the view model store owner
    val playablesViewModelProvider: ViewModelLazy<WorldPlayablesViewModel> = ViewModelLazy(
        WorldPlayablesViewModel::class,
        { viewModelStore },
        { WorldPlayablesAction(this, 1).invoke() as ViewModelProvider.Factory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Casts whatever onCreateView stored in viewBinding; reading it is only meaningful while a
     * view exists.
     */
    val binding: CrFragmentWorldPlayablesBinding
        get() = viewBinding.requireBinding() as CrFragmentWorldPlayablesBinding

    /**
     * Added to the billing listener list in onStart and removed in onStop, so it is registered
     * only while the fragment is started.
     */
    private val updateReceiver = MainThreadPoster(this, 11)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with container for its layout params but not attached, as onCreateView
        // requires. Each required child is then looked up in order, and missingId names the first
        // one that is absent.
        val view = inflater.inflate(R.layout.cr_fragment_world_playables, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.dynamic_header
        val header = FragmentUtils.findChildViewById(R.id.dynamic_header, view) as MainActivityDynamicHeader?
        if (header != null) {
            missingId = R.id.pb_loading
            val progressBar = FragmentUtils.findChildViewById(R.id.pb_loading, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.rv_list
                val recyclerView = FragmentUtils.findChildViewById(R.id.rv_list, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_empty
                    val emptyText = FragmentUtils.findChildViewById(R.id.tv_empty, view) as TextView?
                    if (emptyText != null) {
                        val newBinding = CrFragmentWorldPlayablesBinding(
                            view as ConstraintLayout,
                            header, progressBar, recyclerView, emptyText
                        )
                        // Stored before returning, because the binding getter and onViewCreated
                        // read it from viewBinding.
                        viewBinding.value = newBinding
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the view event again.
        Timber.d("viewedWorldRadiosMainTop()")
        org.jsoup.helper.b.t(null, "V2_VIEWED_WORLD_MAIN_TOP", analytics.providers)
    }

    override fun onStart() {
        super.onStart()
        // cacheManager is assigned in onViewCreated, which the fragment lifecycle runs before
        // onStart, so this lateinit read finds a value.
        cacheManager.h()

        val context = requireContext()
        // Redraws the list when the user's selections or the list presentation type change; onStop
        // unregisters it.
        BroadcastHelper.register(
            context, broadcastReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
        )
        billingListener.addListener(updateReceiver)
    }

    override fun onStop() {
        super.onStop()
        cacheManager.k()
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)
        billingListener.removeListener(updateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentBinding = binding
        val searchClickListener = androidx.mediarouter.app.c(this, 19)
        val header = currentBinding.dynamicHeader
        header.setOnSearchClickListener(searchClickListener)
        val userChoicesManager = UserChoicesManagerGreenDaoImpl(3, requireActivity().application, analytics)
        header.listingType.setOnListTypeSelected(FavoritesRecentsListener(userChoicesManager, 5))

        // Restore the saved list presentation in the header
        val presentationIndex = androidx.constraintlayout.core.g.e(
            if (s.h(requireActivity().application, R.string.pref_key_best_list_is_grid, true)) 2 else 1
        )
        // g.e gets 2 when the grid preference is set, which it is by default, and 1 otherwise. Its
        // result 1 selects the grid, 0 selects the list, and any other value throws
        // NoWhenBranchMatchedException.
        val gridSelected = when (presentationIndex) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        header.listingType.updateSelection(gridSelected, false)

        val categoriesListAdapter = WorldCategoriesAdapter(j0(this, 13))

        val context = requireContext()
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig
        // Column counts and item spacing come from remote config, and the grid layout manager
        // below uses the same span count as this adapter.
        val listAdapter = StationListAdapter(
            androidx.core.content.ContextCompat.getDrawable(
                context,
                R.drawable.mytuner_vec_placeholder_stations
            ),
            remoteConfig.getGridSpanCount(),
            remoteConfig.getStationColumnsConfig(),
            remoteConfig.getPodcastColumnsConfig(),
            remoteConfig.getItemSpacing()
        ).also {
            stationsAdapter = it
        }
        listAdapter.listener = com.google.firebase.platforminfo.c(this, 18)

        val adapter = androidx.recyclerview.widget.ConcatAdapter()
        val layoutManager = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount())
        layoutManager.spanSizeLookup = WorldSpanSizeLookup(
            adapter,
            layoutManager,
            listAdapter,
            context
        )
        // A fixed size lets RecyclerView skip relaying itself out when items change, and up to 30
        // off-screen item views are kept for reuse without rebinding.
        binding.list.setHasFixedSize(true)
        binding.list.setItemViewCacheSize(30)
        // Applies the saved list or grid choice at start, the same way the broadcast receiver does
        // when it changes.
        stationsAdapter?.run {
            isGrid = s.h(this@WorldPlayablesFragment.context, R.string.pref_key_best_list_is_grid, true)
            refresh(requireContext())
        }

        com.facebook.appevents.internal.d.r(this, WorldPlayablesAction(this, 0))

        // The order of addAdapter sets the order on screen: categories first, then stations.
        adapter.addAdapter(categoriesListAdapter)
        adapter.addAdapter(listAdapter)

        binding.list.adapter = adapter
        binding.list.layoutManager = layoutManager

        // Held weakly so the callbacks given to the connection do not keep the fragment reachable
        // on their own.
        val weakThis = WeakReference<WorldPlayablesFragment?>(this@WorldPlayablesFragment)
        val connection = c(requireContext(), 1)
        // On connection the list marks what the session plays now, as its later changes do.
        connection.f_3 = object : ConnectionCallback {
            override fun onConnected2(controller: com.criteo.publisher.adview.l) {
                val callback = MediaCallbackDispatcher(weakThis, 11)
                callback.onMetadataChanged(controller.n())
                callback.onPlaybackStateChanged(controller.o())
            }

            override fun onDisconnected() {
            }
        }
        connection.e(MediaCallbackDispatcher(weakThis, 11))
        // Each new view creates a new connection and replaces the one held in cacheManager.
        cacheManager = connection

        // Receive results
        // Tied to the view lifecycle, so a recreated view gets one new observer and a destroyed
        // view gets no updates.
        playablesViewModelProvider.value.items.observe(viewLifecycleOwner, l(15) { state: Any? ->
            // Loading shows the progress, the loaded stations fill the list, an error shows the
            // empty text.
            binding.loading.visibility = if (state == LoadingState) View.VISIBLE else View.GONE
            binding.emptyText.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
            if (state is ResultSuccess) {
                // filterIsInstance keeps only the Playable elements, so other entries are dropped
                // instead of failing a cast.
                stationsAdapter?.submitList((state.data as List<*>).filterIsInstance<Playable>())
            }
        })
    }

    /**
     * lateinit, so any read before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cacheManager: c
    @JvmField var isReady = false
    @JvmField var sessionMapping: MediaSessionMapping? = null

    // Receivers

    // A change of the list presentation or of the user's selections redraws the stations.
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Reads the grid preference, default true, through the context that comes with the
        // broadcast, then refreshes the adapter.
        override fun onReceive(context: Context, intent: Intent) {
            stationsAdapter?.run {
                isGrid = s.h(context, R.string.pref_key_best_list_is_grid, true)
                refresh(context)
            }
        }
    }
}
