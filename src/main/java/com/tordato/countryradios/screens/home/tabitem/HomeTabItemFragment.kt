/*
 * Fragment that shows the items of one home tab, chosen by the tab type in its arguments. onCreate
 * reads that type, and the view model factory needs it, so the view model is usable only after
 * onCreate. Every onStart registers five broadcast events and the billing listener, then calls
 * loadItems. loadItems runs the view model's load on the IO dispatcher and posts a success or
 * error result to state, which onViewCreated observes after building the list. onStop removes both
 * listeners, and onDestroyView drops the binding.
 */
package com.tordato.countryradios.screens.home.tabitem

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainApplication
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.main.MainActivityCallback
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.criteo.publisher.logging.c
import com.facebook.appevents.iap.s
import com.facebook.internal.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class HomeTabItemFragment : Fragment() {
    /**
     * Null until onCreate runs. The factory below dereferences it with !!, so touching
     * tabViewModel earlier throws.
     */
    private var tabType: String? = null
    internal var mBinding: HomeTabItemBinding? = null
    // Read by the media callback (MediaCallbackDispatcher kind 6) and the click listener.
    @JvmField
    var adapter: StationListAdapter? = null
    /**
     * The factory runs only when the view model is first created; a retained view model keeps the
     * tab type it was built with.
     */
    private val tabViewModel: HomeTabItemViewModel by viewModels(
        factoryProducer = { HomeTabViewModelFactory(tabType!!) }
    )
    private val mainViewModel: MainViewModel by activityViewModels()
    @JvmField
    var loaded = false
    private var leakyHelper: com.google.firebase.crashlytics.internal.persistence.c? = null
    @JvmField
    var sessionMapping: MediaSessionMapping? = null
    private val billing: PurchaseChecker by lazy { PurchaseChecker.getInstance() }
    /**
     * Listeners are fields so that onStop removes exactly the objects onStart added.
     */
    private val mBillingListener = MainThreadPoster(this, 4)
    private val mListenerPreference = d(this, 14)

    // What the click listener (com.airbnb.lottie.network.c kind 17) reads.
    fun getViewModel() = tabViewModel
    internal val tabName get() = tabViewModel.tabName
    internal val analyticsTracker = lazy { MainApplication.instance.analyticsTracker }
    /**
     * Both values are lazy and read via value. The cast throws ClassCastException on first read if
     * the activity does not implement MainActivityCallback.
     */
    internal val mainActivityCallback = lazy { requireActivity() as MainActivityCallback }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle was set. A missing key leaves tabType null, which
        // fails only when the view model is created.
        tabType = requireArguments().getString(HomeTabItemFragment.ARGS_HOME_TAB_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = HomeTabItemBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared along with the view, so mBinding!! is valid only between onCreateView and this
        // point.
        mBinding = null
    }

    override fun onStart() {
        super.onStart()
        leakyHelper?.h()
        // All five events share one listener, so the single unregister call in onStop removes them
        // together.
        BroadcastHelper.register(
            requireContext(),
            mListenerPreference,
            "com.garlano.mytuner.events.FINISH_UPDATE_DB",
            "com.garlano.mytuner.events.HOME_TABS_LOADED",
            "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED",
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        billing.addListener(mBillingListener)

        // Runs on every onStart, so returning to the tab reloads.
        loadItems()
    }

    /** Loads the tab's items; the job belongs to viewModelScope and is not cancelled by onStop. */
    internal fun loadItems() {
        val viewModel = tabViewModel
        // The IO dispatcher keeps the database work off the main thread, which is also why the
        // result is posted with postValue rather than set.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A list becomes ResultSuccess, including the empty list returned for a missing tab;
            // any throwable from load becomes ErrorState.
            viewModel.state.postValue(runCatching { viewModel.load() }.fold({ ResultSuccess(it) }, { ErrorState(it) }))
        }
    }

    override fun onStop() {
        super.onStop()
        leakyHelper?.k()
        BroadcastHelper.unregister(requireContext(), mListenerPreference)
        billing.removeListener(mBillingListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding!!.list.setHasFixedSize(true)
        mBinding!!.list.setItemViewCacheSize(30)
        val context: Context = requireContext()
        val rc = CountryRadiosApplication.instance.remoteConfig
        val adapter = StationListAdapter(
            c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            rc.getGridSpanCount(),
            rc.getStationColumnsConfig(),
            rc.getPodcastColumnsConfig(),
            rc.getItemSpacing()
        )
        // Uses the same remote config span count as the adapter, so the grid's columns and the
        // item layout agree.
        val layoutManager = WrapContentGridLayoutManager(rc.getGridSpanCount())
        layoutManager.spanSizeLookup = PlayablesAdapterBinder(adapter, context, 0)
        mBinding!!.list.adapter = adapter
        mBinding!!.list.layoutManager = layoutManager
        com.facebook.appevents.internal.d.r(this, HomeTabItemCallbacks(this, 0))
        adapter.itemClickListener = com.airbnb.lottie.network.c(this, 17)
        this.adapter = adapter
        adapter.isGrid = s.h(getContext(), R.string.pref_key_best_list_is_grid, true)
        adapter.refreshLayout(requireContext())
        // Observed with viewLifecycleOwner, so a result posted while the view is gone is not
        // delivered to it. LiveData keeps the latest value for the next view.
        tabViewModel.state.observe(
            viewLifecycleOwner,
            androidx.navigation.fragment.l(7, androidx.navigation.m(5, this, requireContext()))
        )

        val leakyDelegate = WeakReference(this)
        val leakyHelper = com.google.firebase.crashlytics.internal.persistence.c(requireContext(), 1)
        // Both callbacks receive the same weak reference, so they do not by themselves keep the
        // fragment alive.
        leakyHelper.f_3 = HomeTabItemWeakCallback(0, leakyDelegate)
        leakyHelper.e(MediaCallbackDispatcher(leakyDelegate, 6))
        this.leakyHelper = leakyHelper
    }


    companion object {
        const val ARGS_HOME_TAB_TYPE = "HomeTabItemFragment.ARGS_HOME_TAB_TYPE"
    }
}
