/*
 * Fragment that lists recent items in a RecyclerView whose span count, column settings and spacing
 * come from remote config. onCreateView inflates the binding. onViewCreated builds the adapter and
 * layout manager, observes the view model's state, and links the view model and the media
 * callbacks back to this fragment. onStart and onStop add and remove the same broadcast and
 * billing listeners as a pair. Playback updates arrive through showPlaybackState, which stores
 * them and forwards them to the adapter.
 */
package com.tordato.countryradios.screens.home.recents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.criteo.publisher.logging.c
import com.facebook.appevents.iap.s
import com.facebook.internal.d
import org.greenrobot.eventbus.f
import java.lang.ref.WeakReference

class RecentsFragment2 : Fragment() {
    /**
     * Set in onCreateView and read with !! in onViewCreated, so those reads rely on onCreateView
     * having run first.
     */
    internal var mBinding: HomeTabItemBinding? = null
    // Read by the media callback (MediaCallbackDispatcher kind 5).
    @JvmField
    var adapter: StationListAdapter? = null
    /**
     * Scoped to this fragment, while mainViewModel is shared with the hosting activity.
     */
    internal val recentsViewModel: RecentsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    @JvmField
    var loaded = false
    /**
     * Null until onViewCreated creates it, hence the safe calls in onStart and onStop.
     */
    private var leakyHelper: com.google.firebase.crashlytics.internal.persistence.c? = null
    @JvmField
    var sessionMapping: MediaSessionMapping? = null
    private val billing: PurchaseChecker by lazy { PurchaseChecker.getInstance() }
    /**
     * Both listeners are fields so that onStop removes the very objects onStart added; fresh
     * instances would not match.
     */
    private val mBillingListener = MainThreadPoster(this, 3)
    private val mListenerPreference = d(this, 13)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = HomeTabItemBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onStart() {
        super.onStart()
        leakyHelper?.h()
        BroadcastHelper.register(
            requireContext(),
            mListenerPreference,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        billing.addListener(mBillingListener)
    }

    override fun onStop() {
        super.onStop()
        leakyHelper?.k()
        BroadcastHelper.unregister(requireContext(), mListenerPreference)
        billing.removeListener(mBillingListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fixed size lets the list skip re-measuring itself when items change. Up to 30
        // off-screen rows stay cached before they are recycled.
        mBinding!!.list.setHasFixedSize(true)
        mBinding!!.list.setItemViewCacheSize(30)
        val context: Context = requireContext()
        val rc = CountryRadiosApplication.instance.remoteConfig
        // The adapter and the layout manager both take the remote config span count, so the
        // adapter's item layout matches the grid's columns.
        val adapter = StationListAdapter(
            c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            rc.getGridSpanCount(),
            rc.getStationColumnsConfig(),
            rc.getPodcastColumnsConfig(),
            rc.getItemSpacing()
        )
        val layoutManager = WrapContentGridLayoutManager(rc.getGridSpanCount())
        layoutManager.spanSizeLookup = PlayablesAdapterBinder(adapter, context, 0)
        mBinding!!.list.adapter = adapter
        mBinding!!.list.layoutManager = layoutManager
        com.facebook.appevents.internal.d.r(this, androidx.lifecycle.c0(this, 23))
        adapter.itemClickListener = f(this, 18)
        // From here on, showPlaybackState updates this adapter instead of skipping the update.
        this.adapter = adapter
        adapter.isGrid = s.h(getContext(), R.string.pref_key_best_list_is_grid, true)
        adapter.refreshLayout(requireContext())
        // Bound to viewLifecycleOwner, so state updates stop once the view is destroyed.
        recentsViewModel.state.observe(
            viewLifecycleOwner,
            androidx.navigation.fragment.l(6, androidx.navigation.m(4, this, requireContext()))
        )

        // Only weak references to the fragment and the view model are handed to the helper, so
        // these links alone do not keep either of them alive.
        val leakyDelegate = WeakReference(this)
        val leakyHelper = com.google.firebase.crashlytics.internal.persistence.c(requireContext(), 1)
        // The view model holds a strong reference to this fragment; the lambda passed on the next
        // line sets it back to null.
        recentsViewModel.view = this
        com.facebook.appevents.internal.d.r(this) { recentsViewModel.view = null }
        leakyHelper.f_3 = com.google.firebase.platforminfo.c(WeakReference(recentsViewModel), 16)
        leakyHelper.e(MediaCallbackDispatcher(leakyDelegate, 5))
        this.leakyHelper = leakyHelper
    }

    /** What the media connection reports: marks the row that plays. */
    fun showPlaybackState(isPlaying: Boolean, mapping: MediaSessionMapping?) {
        // The values are stored even when adapter is null, so loaded and sessionMapping always
        // hold the latest report.
        loaded = isPlaying
        sessionMapping = mapping
        adapter?.setPlaybackState(isPlaying, mapping)
    }
}
