/*
 * Builds banner ads and repopulates tabs from one set of untyped fields, with the constructor
 * deciding how the fields are filled. The list constructor stores configurations, a priority list
 * and a close-button provider, and createBannerAd then finds a configuration by nickname and wraps
 * it in a BannerAd. The three-argument constructor stores a tab layout, a pager and a binder for
 * updateTabs, which rebuilds the tabs from an adapter. Each method casts the fields to its own
 * role's types, so calling it on an instance built for the other role throws ClassCastException at
 * the first cast. getSplashTimeoutMillis reads remote config and needs no instance.
 */
package com.garlano.coreprovider.ads.banners.factory

import android.text.TextUtils
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlano.coreprovider.ads.banners.BannerAd
import com.garlano.coreprovider.ads.domain.BannerAdsConfiguration
import com.tordato.countryradios.fragments.AdapterItemBinder
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.countryradios.screens.splash.SplashTimer
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

// The fields are shared by two roles: banner creation and tab population (the splash reads the tab role's fields).
class BannerAdsFactory {
    /**
     * Banner role: the List of BannerAdsConfiguration searched by createBannerAd. Tab role: the
     * TabLayout that updateTabs clears and refills.
     */
    var networks: Any? = null
    /**
     * Banner role: the nickname list. Tab role: the ViewPager2 that gives the fallback adapter and
     * the page to select.
     */
    val priority: Any?
    var displayManager: Any? = null
    /**
     * Banner role: a () -> Boolean invoked on each createBannerAd call. Tab role: null until
     * assigned through provider; when non-null, updateTabs uses it as the adapter.
     */
    var closeButtonEnableProvider: Any? = null
    /**
     * Passed unchanged into every BannerAd and returned by isClosed; only the list constructor
     * sets it.
     */
    var closed: Boolean = false

    /**
     * Splash role (the tab constructor, called with the splash activity, the application and the
     * remote config): the same fields under the names that the splash pieces read.
     */
    val source: Any? get() = priority
    val payload: Any? get() = displayManager
    var provider: Any?
        get() = closeButtonEnableProvider
        set(value) { closeButtonEnableProvider = value }

    /** The splash's start-up work, in the scope that the splash keeps in provider. */
    suspend fun runTask() = SplashTimer(this).run(provider as CoroutineScope)

    /**
     * Leaves closeButtonEnableProvider null, so updateTabs takes the pager's adapter unless
     * provider is assigned first.
     */
    constructor(tabLayout: KeyEvent.Callback?, viewPager: Any?, binder: Any?) {
        networks = tabLayout
        priority = viewPager
        displayManager = binder
    }

    constructor(
        networks: List<BannerAdsConfiguration>,
        priority: List<String>,
        closeButtonEnableProvider: () -> Boolean,
        closed: Boolean,
    ) {
        this.networks = networks
        this.priority = priority
        // displayManager gets the same priority list, so payload returns it in this role.
        displayManager = priority
        priority.forEach { nickname ->
            // The lookup result is not used
            networks.any { it.nickname == nickname }
        }
        this.closeButtonEnableProvider = closeButtonEnableProvider
        this.closed = closed
    }

    companion object {
        @JvmStatic
        fun getSplashTimeoutMillis(): Long {
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("MAX_TIME_SPLASH")
            val source = value.b
            // When b is neither 1 nor 2 the fixed 5000 ms is returned; otherwise c() is scaled by
            // 1000, so 8 gives 8000.
            if (source != 1 && source != 2) {
                return 5000L
            }
            return value.c() * 1000L
        }
    }

    fun b(value: Int) {}

    /**
     * Takes the first configuration whose nickname matches; an unknown nickname makes
     * requireNotNull throw IllegalArgumentException with the message below.
     */
    fun createBannerAd(nickname: String): BannerAd {
        @Suppress("UNCHECKED_CAST")
        val configuration = requireNotNull((networks as List<BannerAdsConfiguration>).find { it.nickname == nickname }) {
            "Unknown network '${nickname}'"
        }

        val adSdk = configuration.adSdk
        // adSdk is mapped through g.e: 0 builds the banner, 1 rejects the network, and any other
        // result throws NoWhenBranchMatchedException.
        return when (androidx.constraintlayout.core.g.e(adSdk)) {
            // The provider is invoked on every call, so each banner gets the value it returns at
            // that moment.
            0 -> BannerAd(
                configuration,
                (closeButtonEnableProvider as Function0<*>).invoke() as Boolean,
                closed,
            )
            1 -> throw IllegalArgumentException(
                "Network '${configuration.nickname}' with type=$adSdk isn't supported by this factory"
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rebuilds all tabs from scratch: clears them, adds one per adapter item without selecting it,
     * then selects once after the loop.
     */
    fun updateTabs() {
        val tabLayout = networks as TabLayout
        tabLayout.removeAllTabs()
        // An adapter in closeButtonEnableProvider wins over the pager's. With neither, the layout
        // is left with no tabs.
        val adapter = closeButtonEnableProvider as RecyclerView.Adapter<*>? ?: (priority as ViewPager2).adapter
        if (adapter != null) {
            val tabCount = adapter.itemCount
            for (i in 0 until tabCount) {
                val tab: TabLayout.Tab = tabLayout.newTab()
                // set the label on the TabLayout
                val adapterItem = ((displayManager as AdapterItemBinder).homeFragment as HomeFragment).let { fragment ->
                    fragment.tabAdapter?.tabInfos?.get(i)?.name.orEmpty()
                }
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(adapterItem)) {
                    tab.view.contentDescription = adapterItem
                }
                // The label comes from the HomeFragment's tabInfos at the same index. A missing
                // tab adapter, entry or name gives an empty label.
                tab.text = adapterItem
                // Added unselected, so the selection is decided once, after every tab exists.
                tabLayout.addTab(tab, false)
            }
            if (tabCount > 0) {
                val lastTabPosition = tabLayout.tabCount - 1
                val selectedTab = (priority as ViewPager2).currentItem
                // make selected tab current one
                val newTabPosition = min(selectedTab, lastTabPosition)
                // Skips selectTab when the target tab is already the selected one.
                if (newTabPosition != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(newTabPosition), true)
                }
            }
        }
    }

    fun flush() {}

    fun isClosed(): Boolean {
        return closed
    }
}
