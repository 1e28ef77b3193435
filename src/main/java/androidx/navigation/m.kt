package androidx.navigation

import android.content.Context
import android.view.View
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.search.SearchResultResolved
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.radios.mx.R

/**
 * A list screen's state consumer (the app's own code under this name): shows the loading state,
 * the loaded items or the error. Kinds 3, 4 and 5 are the home tabs' lists (favourites, recents,
 * a server tab); kind 2 the full search results, which list every result of their content type (1
 * stations, 2 podcasts) and none while loading or after an error.
 */
class m(private val kind: Int, private val target: Any, private val context: Context) : (Any?) -> Unit {

    private var emptyMessage: CharSequence? = null

    override fun invoke(state: Any?) {
        if (kind == 2) {
            val full = target as SearchResultsFullFragment
            val results = (state as? ResultSuccess)?.data as SearchResultResolved?
            full.adapter?.setItems(context, (if (full.contentType == 2) results?.podcasts else results?.stations) ?: emptyList<Any>())
            full.adapter?.updatePlayingStation(full.hasLoaded, full.sessionMapping)
            return
        }
        val (binding, adapter) = when (kind) {
            3 -> (target as FavoritesFragment2).let { it.binding to it.adapter }
            4 -> (target as RecentsFragment2).let { it.mBinding to it.adapter }
            else -> (target as HomeTabItemFragment).let { it.mBinding to it.adapter }
        }
        showTabState(binding ?: return, adapter, state)
    }

    private fun showTabState(binding: HomeTabItemBinding, adapter: StationListAdapter?, state: Any?) {
        val empty = binding.emptyText
        when (state) {
            LoadingState -> {
                binding.loadingView.visibility = View.VISIBLE
                empty.visibility = View.GONE
            }
            is ResultSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val items = (state.data as List<*>).filterIsInstance<Playable>()
                adapter?.submitList(items)
                emptyMessage?.let { empty.text = it }
                binding.loadingView.visibility = View.GONE
                empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            is ErrorState -> {
                binding.loadingView.visibility = View.GONE
                val error = context.getString(R.string.TRANS_NETWORK_ERROR)
                if (empty.text.toString() != error) emptyMessage = empty.text
                empty.text = error
                empty.visibility = View.VISIBLE
            }
        }
    }
}
