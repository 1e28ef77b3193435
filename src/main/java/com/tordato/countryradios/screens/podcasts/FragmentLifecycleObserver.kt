package com.tordato.countryradios.screens.podcasts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tordato.countryradios.screens.regions.RegionsListFragment
import com.tordato.countryradios.screens.search.SearchFragment
import com.tordato.countryradios.screens.search.SearchResultsShortFragment
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment

/**
 * Added to the activity's [lifecycle] when a screen attaches: once the activity is created, it
 * starts the screen's observers (each screen checks that its view exists and observes once) and
 * removes itself. [kind] names the screen: 0 podcasts, 1 regions, 2 search, 3 short search
 * results, 4 world by country, 5 world by genre.
 */
class FragmentLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val fragment: Any,
    private val kind: Int
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> (fragment as PodcastsFragment).observeViewModel()
            1 -> (fragment as RegionsListFragment).observeViewModel()
            2 -> (fragment as SearchFragment).observeSearchState()
            3 -> (fragment as SearchResultsShortFragment).bindObservers()
            4 -> (fragment as WorldPlayablesByCountryFragment).observeStations()
            else -> (fragment as WorldPlayablesByGenreFragment).observeGenres()
        }
        lifecycle.removeObserver(this)
    }
}
