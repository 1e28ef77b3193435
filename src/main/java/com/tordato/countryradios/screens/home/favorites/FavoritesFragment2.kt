/*
 * Shows the user's favourites in a list built on the home tab item layout. onViewCreated builds a
 * StationListAdapter sized from remote config, observes the favorites LiveData and creates
 * persistence, whose callbacks reach the fragment only through a weak reference. onStart and
 * onStop come in pairs. They call persistence and register, then unregister, the event receiver
 * and the purchase listener. The adapter, sessionMapping and playing are public fields, so those
 * callbacks can reach them.
 */
package com.tordato.countryradios.screens.home.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.c0
import androidx.navigation.m
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.EventsHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.facebook.internal.d
import com.google.firebase.crashlytics.internal.persistence.c
import java.lang.ref.WeakReference

class FavoritesFragment2 : Fragment() {

    /**
     * Null before onCreateView; onViewCreated dereferences it with !!, relying on onCreateView
     * having run first.
     */
    internal var binding: HomeTabItemBinding? = null

    // Read by the media callback (MediaCallbackDispatcher kind 3) and the state consumer.
    @JvmField
    var adapter: StationListAdapter? = null

    internal val favoritesViewModel by viewModels<FavoritesViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val purchaseCheckerLazy = lazy(androidx.navigation.internal.b(22))
    /**
     * Null until onViewCreated; onStart and onStop use safe calls on it.
     */
    private var persistence: c? = null
    private val purchaseListener = MainThreadPoster(this, 1)
    private val receiver = d(this, 11)
    @JvmField
    var sessionMapping: MediaSessionMapping? = null
    @JvmField
    var playing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeTabItemBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        persistence?.h()

        // The receiver gets user-selection updates and list presentation type changes only while
        // the fragment is started.
        EventsHelper.registerReceiver(
            requireContext(),
            receiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        (this.purchaseCheckerLazy.value as PurchaseChecker).addListener(purchaseListener)
    }

    /**
     * Mirrors onStart on the same receiver and listener instances, so each registration is matched
     * by one removal.
     */
    override fun onStop() {
        super.onStop()
        this.persistence?.k()
        EventsHelper.unregisterReceiver(requireContext(), receiver)
        (purchaseCheckerLazy.value as PurchaseChecker).removeListener(purchaseListener)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = binding!!.list

        // A fixed size lets RecyclerView skip relayout of the list itself when the adapter's
        // contents change.
        list.setHasFixedSize(true)
        // Set the cache so that the view holders are not rebinded when scrolling
        list.setItemViewCacheSize(30)

        val context = requireContext()
        // list and list2 are the same RecyclerView, so the settings above and the adapter below
        // apply to one view.
        val list2 = binding!!.list
        val remoteConfig = CountryRadiosApplication.instance.remoteConfig

        // The remote-config span count goes both to this adapter and to the layout manager below,
        // so the two agree on the number of columns.
        val stationListAdapter = StationListAdapter(
            com.criteo.publisher.logging.c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            remoteConfig.getGridSpanCount(),
            remoteConfig.getStationColumnsConfig(),
            remoteConfig.getPodcastColumnsConfig(),
            remoteConfig.getItemSpacing()
        )
        val item = WrapContentGridLayoutManager(remoteConfig.getGridSpanCount())
        item.spanSizeLookup = PlayablesAdapterBinder(stationListAdapter, context, 0)

        list2.setAdapter(stationListAdapter)
        list2.setLayoutManager(item)

        com.facebook.appevents.internal.d.r(this, c0(this, 22))

        stationListAdapter.listener = com.android.billingclient.api.e(this, 20)

        adapter = stationListAdapter

        stationListAdapter.isGrid = s.h(
            this.context,
            R.string.pref_key_best_list_is_grid,
            true
        )
        stationListAdapter.refresh(this.requireContext())

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again with the next view.
        favoritesViewModel.favorites.observe(
            this.viewLifecycleOwner,
            androidx.navigation.fragment.l(4, m(3, this, context))
        )

        // Callbacks hold the fragment only weakly, so persistence does not keep a destroyed
        // fragment reachable through them.
        val reference = WeakReference(this)
        // A new instance is created each time the view is created, and later onStart and onStop
        // calls act on the latest one.
        persistence = c(requireContext(), 1)

        persistence!!.f_3 = com.airbnb.lottie.network.d(reference, 18)
        persistence!!.e(MediaCallbackDispatcher(reference, 3))
    }
}
