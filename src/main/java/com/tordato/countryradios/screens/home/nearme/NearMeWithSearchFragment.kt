/*
 * Shows the near-me screen's header and wires up its controls. onCreateView inflates the layout
 * and requires the dynamic_header view, then stores it in the binding. onViewCreated attaches the
 * settings and search click handlers to the header. It also routes list-type choices to a
 * preference updater, which gets the lazily resolved analytics logger, and sets the header's
 * initial grid selection.
 */
package com.tordato.countryradios.screens.home.nearme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.mytuner.dataprovider.db.greendao.ListTypePreferenceUpdater
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.databinding.DynamicHeaderBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsListener
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s

class NearMeWithSearchFragment : Fragment() {

    lateinit var binding: DynamicHeaderBinding

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Resolved in onViewCreated, where it is cast to AnalyticsLogger for the list-type updater.
     */
    val analyticsLazy = lazy(NearMeSearchProviders(0))

    // The games service, which the settings click (ActionClickListener kind 6) reads.
    @JvmField
    val gamesManager = lazy(NearMeSearchProviders(1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cr_fragment_near_me_with_search, container, false)
        val header = FragmentUtils.findChildViewById(R.id.dynamic_header, view) as MainActivityDynamicHeader?
        if (header == null) {
            val resourceName = view.resources.getResourceName(R.id.dynamic_header)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        // Must be set here, because onViewCreated reads binding.header.
        binding = DynamicHeaderBinding(root, header, 1)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.apply {
            // Inside apply, this refers to the header, so the fragment is passed explicitly as
            // this@NearMeWithSearchFragment.
            btnSettings.setOnClickListener(ActionClickListener(6, this@NearMeWithSearchFragment, this))

            setOnSearchClickListener(androidx.mediarouter.app.c(this@NearMeWithSearchFragment, 11))

            // Each selection made in the listing-type control reaches this updater through
            // FavoritesRecentsListener.
            val listTypeUpdater = ListTypePreferenceUpdater(3, requireActivity().application, analyticsLazy.value as AnalyticsLogger)
            listingType.setOnListTypeSelected(FavoritesRecentsListener(listTypeUpdater, 2))

            val application = requireActivity().application
            // The same preference key is read by NearMeFragment to set its adapter's grid mode.
            val isGrid = s.h(application, R.string.pref_key_best_list_is_grid, true)
            listingType.setGridSelected(isGrid, false)
        }
    }
}
