package androidx.mediarouter.app

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.regions.RegionViewHolder
import com.tordato.countryradios.screens.search.SearchResultsShortFragment
import com.tordato.radios.mx.R

/**
 * The screens' click listener (the app's own code under this name), c(target, kind): the list
 * screens' search buttons (kinds 9, 11, 13, 16, 19, 20, 21) open the search; 10 is the near-me
 * screen's location button; 15 a region's row; 17 a short search list's "show more".
 */
class c(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            10 -> (target as NearMeFragment).requestLocationUpdate()
            15 -> (target as RegionViewHolder).let { holder ->
                val adapter = holder.adapterRef.get() ?: return
                val position = holder.bindingAdapterPosition
                if (position != -1) adapter.itemClickListener?.invoke(adapter.items[position])
            }
            // A short search list's "show more": the full list of that kind of results.
            17 -> (target as SearchResultsShortFragment).let { fragment ->
                fragment.findNavController().navigate(
                    R.id.action_to_searchResultsFullFragment,
                    bundleOf("contentType" to fragment.requireArguments().getInt("ARG_CONTENT_TYPE", -1))
                )
            }
            else -> (target as Fragment).findNavController().navigate(R.id.action_to_searchFragment)
        }
    }
}
