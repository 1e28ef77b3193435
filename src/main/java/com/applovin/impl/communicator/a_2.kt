package com.applovin.impl.communicator

import androidx.fragment.app.Fragment
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment

/**
 * What a screen does when the purchase state changes (the app's own code under this name),
 * a_2(screen, kind), run on the main thread by MainThreadPoster: the list screens (kinds 10 to 13,
 * 17, 19 and 21) show their list again, whose ad slots follow the purchase; the settings (18)
 * update the buy-pro and equalizer entries, as their own billing listener does. The player (15),
 * a podcast's page (16), the search (20) and the filtered world list (22) have nothing that
 * follows the purchase, and their kinds do nothing.
 */
class a_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            10 -> showAgain((target as FavoritesFragment2).adapter)
            11 -> showAgain((target as NearMeFragment).adapter)
            12 -> showAgain((target as RecentsFragment2).adapter)
            13 -> showAgain((target as HomeTabItemFragment).adapter)
            17 -> showAgain((target as PodcastsFragment).adapter)
            18 -> (target as PreferencesFragment).let {
                it.updateVersionAndProPreferences()
                it.updateEqualizerPreference()
            }
            19 -> showAgain((target as RegionDetailFragment).adapter)
            21 -> showAgain((target as WorldPlayablesFragment).stationsAdapter)
        }
    }

    /** Posted, so the screen may have left meanwhile: then there is nothing to show. */
    private fun showAgain(adapter: StationListAdapter?) {
        val context = (target as Fragment).context ?: return
        adapter?.refresh(context)
    }
}
