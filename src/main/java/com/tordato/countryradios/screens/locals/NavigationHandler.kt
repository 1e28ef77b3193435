package com.tordato.countryradios.screens.locals

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Where the locals tab goes ([kind] 0): with several regions, to their list; with one, straight to
 * its stations.
 */
class NavigationHandler(private val navController: NavController, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(severalRegions: Boolean) {
        if (severalRegions) {
            navController.navigate(R.id.action_locals_to_regionsListFragment)
            return
        }
        val origin = navController.currentDestination?.id
        GlobalScope.launch(Dispatchers.Main) {
            val region = withContext(Dispatchers.IO) { com.airbnb.lottie.network.c.p().firstOrNull() } ?: return@launch
            if (navController.currentDestination?.id != origin) return@launch
            navController.navigate(
                R.id.action_locals_to_regionDetailFragment,
                bundleOf("argRegionId" to region.id, "argRegionName" to region.name)
            )
        }
    }
}
