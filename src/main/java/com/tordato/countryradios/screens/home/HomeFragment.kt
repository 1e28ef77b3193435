/*
 * Builds the home screen: it inflates the layout, checks every required child view into a
 * TabPagerBinding, and wires the settings and search clicks, the list/grid toggle and a tab strip
 * linked to a ViewPager2. Tab content arrives through tabsViewModel and one-shot requests through
 * the activity's mainViewModel, both handled by HomeStateConsumer, which writes the shared fields
 * tabAdapter, ignoreNextTabSelection, pendingTabSelection and pendingTooltip. selectPendingTab and
 * showPendingTooltip act only once tabAdapter exists, so a request that arrives before the tabs
 * load waits in its field until a successful load calls back in.
 */
package com.tordato.countryradios.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c0
import androidx.navigation.internal.b
import androidx.viewpager2.widget.ViewPager2
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.mytuner.dataprovider.db.greendao.ListTypeSaver
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.databinding.TabPagerBinding
import com.tordato.countryradios.fragments.AdapterItemBinder
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.fragments.FunctionObserver
import com.tordato.countryradios.screens.common.tooltips.TooltipHelper
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsListener
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.main.PendingTabSelection
import com.tordato.countryradios.screens.main.PendingTooltip
import com.tordato.radios.mx.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : Fragment() {

    /**
     * A [ViewModel] to interact with the activity
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Only onCreateView assigns it; onViewCreated, the tab helpers and HomeStateConsumer all read
     * it, so they must run while a view exists.
     */
    var binding: TabPagerBinding by com.facebook.appevents.internal.d.u(this)
        private set

    /**
     * The factory is whatever invoking b(this) yields, cast to ViewModelProvider.Factory; any
     * other type fails with ClassCastException when the view model is first used.
     */
    private val tabsViewModel by viewModels<HomeTabsViewModel> { b(this).invoke() as ViewModelProvider.Factory }

    private var isViewDestroyed = true

    /**
     * onViewCreated casts this lazy's value to AnalyticsLogger for the list-type saver, so it must
     * produce one or that cast throws.
     */
    @JvmField
    val analyticsLazy = lazy(b(20))

    // The games service, which the settings click (ActionClickListener kind 5) reads.
    @JvmField
    val gamesManager = lazy(b(21))

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.cr_fragment_home, container, false)

        // Bind the required views, remembering which one is missing
        var missingId = R.id.cr_home_progress
        // Each lookup that succeeds moves missingId on to the next id, so when a lookup fails
        // missingId names that view: for example, tabs found but no tabs container leaves it at
        // cr_home_tabs_container, and the error below names that resource.
        val loading = FragmentUtils.findChildViewById(R.id.cr_home_progress, root) as ProgressBar?
        if (loading != null) {
            missingId = R.id.cr_home_tabs
            val tabs = FragmentUtils.findChildViewById(R.id.cr_home_tabs, root) as TabLayout?
            if (tabs != null) {
                missingId = R.id.cr_home_tabs_container
                val tabsContainer = FragmentUtils.findChildViewById(R.id.cr_home_tabs_container, root) as RelativeLayout?
                if (tabsContainer != null) {
                    missingId = R.id.cr_home_view_pager
                    val pager = FragmentUtils.findChildViewById(R.id.cr_home_view_pager, root) as ViewPager2?
                    if (pager != null) {
                        missingId = R.id.dynamic_header
                        val header = FragmentUtils.findChildViewById(R.id.dynamic_header, root) as MainActivityDynamicHeader?
                        if (header != null) {
                            missingId = R.id.empty_content_shadow
                            val divider = FragmentUtils.findChildViewById(R.id.empty_content_shadow, root)
                            if (divider != null) {
                                missingId = R.id.tv_error
                                val emptyText = FragmentUtils.findChildViewById(R.id.tv_error, root) as TextView?
                                if (emptyText != null) {
                                    // root must be a RelativeLayout here, or the cast throws
                                    // ClassCastException.
                                    binding = TabPagerBinding(
                                        root as RelativeLayout,
                                        loading,
                                        tabs,
                                        tabsContainer,
                                        pager,
                                        header,
                                        divider,
                                        emptyText
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onDestroyView() {
        isViewDestroyed = true
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //------------
        // Toolbar
        //------------

        val dynamicHeader = binding.header

        dynamicHeader.apply {

            // Settings button click
            btnSettings.setOnClickListener(ActionClickListener(5, this@HomeFragment, dynamicHeader))

            setOnSearchClickListener(androidx.mediarouter.app.c(this@HomeFragment, 9))

            // Initialize listing type button
            listingType.setOnListTypeSelected(
                FavoritesRecentsListener(
                    ListTypeSaver(
                        3,
                        requireActivity().application,
                        analyticsLazy.value as AnalyticsLogger
                    ),
                    1
                )
            )

            // Reads the grid preference, defaulting to true when nothing is stored; false maps to
            // LIST and then back to false below.
            var isBestListGrid = com.facebook.appevents.iap.s.h(
                requireActivity().application,
                R.string.pref_key_best_list_is_grid,
                true
            )

            val listingTypeValue = when(isBestListGrid) {
                true -> ListingType.GRID
                else -> ListingType.LIST
            }
            val isGrid = when (listingTypeValue) {
                ListingType.LIST -> false
                ListingType.GRID -> true
            }
            listingType.setGridSelected(isGrid, false)
        }

        //------------
        // Tabs
        //------------

        val tabsAdapter = HomeTabsAdapter(childFragmentManager, lifecycle)
        // Stored before the pager and observers are set up, so HomeStateConsumer's success branch
        // and the pending tab and tooltip helpers find the adapter instead of returning early.
        this.tabAdapter = tabsAdapter
        com.facebook.appevents.internal.d.r(this, c0(this, 21))

        val binding = binding
        binding.pager.setAdapter(tabsAdapter)
        // attach() links the tab strip and the pager so selecting in either moves the other; the
        // tab items are set up by AdapterItemBinder(this, 1).
        TabLayoutMediator(binding.tabs, binding.pager, AdapterItemBinder(this, 1)).attach()

        binding.tabs.addOnTabSelectedListener(HomeTabSelectedListener(this, 0))

        // Observe the home tabs state and the main events
        tabsViewModel.tabs.observe(viewLifecycleOwner, FunctionObserver(4, HomeStateConsumer(this, 0)))
        mainViewModel.mainEvents.observe(viewLifecycleOwner, FunctionObserver(4, HomeStateConsumer(this, 1)))
    }

    /**
     * Null until onViewCreated creates it; HomeStateConsumer fills its tabs on each successful
     * load.
     */
    @JvmField
    var tabAdapter: HomeTabsAdapter? = null
    /**
     * Set true by HomeStateConsumer just before it refreshes the adapter.
     */
    @JvmField
    var ignoreNextTabSelection = false
    /**
     * Set from a PendingTabSelection main event and cleared by selectPendingTab once it gets past
     * its early returns.
     */
    var pendingTabSelection: PendingTabSelection? = null
    /**
     * Set from a PendingTooltip main event; showPendingTooltip never clears it, so it is offered
     * again on each successful tab load that has no pending tab selection.
     */
    var pendingTooltip: PendingTooltip? = null

    /**
     * Leaves the request pending when there is no adapter or it has no items, so the next
     * successful tab load can apply it; otherwise it always clears the request, even when no tab
     * matched.
     */
    fun selectPendingTab() {
        val pts = pendingTabSelection ?: return
        val adapter = tabAdapter ?: return
        if (adapter.itemCount <= 0) return

        // With no tab key it tries REGIONAL_APP_COUNTRY_TOP, then COUNTRY_TOP; if both give -1 the
        // pager stays where it is.
        val position = if (pts.tabKey == null) {
            val p = adapter.findPosition("REGIONAL_APP_COUNTRY_TOP")
            if (p == -1) adapter.findPosition("COUNTRY_TOP") else p
        } else {
            adapter.findPosition(pts.tabKey)
        }

        if (position != -1) {
            binding.pager.setCurrentItem(position)
        }
        pendingTabSelection = null
    }

    /**
     * Finds the target tab by key against tab type, else by name, both case-insensitive, else by
     * the explicit position; with none of the three it returns, and missing adapter tabs give -1.
     */
    fun showPendingTooltip() {
        val tooltip = pendingTooltip ?: return
        val adapter = tabAdapter ?: return
        val highlight = tooltip.highlight

        val position = when {
            highlight.tabKey != null -> adapter.tabs?.indexOfFirst { it.type.equals(highlight.tabKey, ignoreCase = true) } ?: -1
            highlight.tabName != null -> adapter.tabs?.indexOfFirst { it.name.equals(highlight.tabName, ignoreCase = true) } ?: -1
            else -> highlight.tabPosition ?: return
        }

        if (position != -1) {
            val tabView = binding.tabs.getTabAt(position)
            // The tooltip appears only for a tab that exists and is not the page already shown;
            // its callback moves the pager to that tab.
            if (tabView != null && binding.pager.currentItem != position) {
                val targetView = tabView.view
                TooltipHelper.show(
                    requireContext(),
                    this,
                    tooltip.title,
                    R.drawable.icon_stations_white,
                    targetView,
                    tooltip.text,
                    { binding.pager.setCurrentItem(position) }
                )
            }
        }
    }


}
