package org.greenrobot.eventbus

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garlano.ituner.repositories.model.RegionItem
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback
import com.tordato.countryradios.screens.regions.RegionsListFragment
import com.tordato.radios.mx.R

/**
 * Merged listener (the app's own code under this name): a chooses its role, b_4 is the object it
 * works for. Kind 14 is the ad manager's handle on the application; 18 the home recents' list
 * (a tap plays the item); 19 the regions' list (a tap opens the region's stations).
 */
class f(@JvmField val b_4: Any?, @JvmField val a: Int) : PlayableClickListener, (Any?) -> Unit {

    override fun onItemClick(playable: Playable) {}

    override fun onPlayItemSelected(playable: Playable) {
        val fragment = b_4 as RecentsFragment2
        (fragment.requireActivity() as MainActivityCallback).play(playable, null)
    }

    override fun invoke(item: Any?) {
        val region = item as RegionItem
        (b_4 as RegionsListFragment).findNavController().navigate(
            R.id.action_to_regionDetailFragment,
            bundleOf("argRegionId" to region.id, "argRegionName" to region.name)
        )
    }
}
