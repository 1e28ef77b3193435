/*
 * Shows a list screen whose items come from genreViewModel.results. The binding is inflated in
 * onCreateView. onViewCreated then configures the header buttons, the title and the RecyclerView,
 * and ends by calling observeGenres. observeGenres registers a single observer on the view
 * lifecycle, guarded by the observing flag, and hands a second ByGenreLaunchBlock variant to d.r.
 * onResume logs a view event on every resume. The view model comes from ViewModelLazy, built from
 * one lazily resolved back stack entry.
 */
package com.tordato.countryradios.screens.world.bygenre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.tordato.countryradios.databinding.CrFragmentListWithStationsCountBinding
import com.tordato.countryradios.fragments.AdapterItemBinder
import com.tordato.countryradios.fragments.NavEntryViewModelLambda
import com.tordato.countryradios.fragments.NavGraphLambda
import com.tordato.countryradios.screens.common.adapters.simple.SimpleListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.podcasts.FragmentLifecycleObserver
import com.tordato.countryradios.screens.search.SearchServiceProvider
import com.tordato.countryradios.screens.world.bycountry.HeaderBackClickListener
import com.tordato.radios.mx.R
import timber.log.Timber

class WorldPlayablesByGenreFragment : Fragment() {

    private val analytics: AnalyticsLogger by lazy(SearchServiceProvider(5) as () -> AnalyticsLogger)
    @JvmField val gamesManager = lazy(SearchServiceProvider(6) as () -> Any?)
    /**
     * Must not be read before onCreateView assigns it, since onViewCreated and onResume-time views
     * depend on it.
     */
    var binding: CrFragmentListWithStationsCountBinding by com.facebook.appevents.internal.d.u(this)
    val mainViewModel: MainViewModel by activityViewModels()

    // View model scoped to the navigation back stack entry
    val genreViewModel: GenrePlayablesViewModel
            by lazy(NavGraphLambda(this, 7) as () -> NavBackStackEntry).let { entry ->
                ViewModelLazy(
                        GenrePlayablesViewModel::class,
                        NavEntryViewModelLambda(entry, 14) as () -> ViewModelStore,
                        SearchServiceProvider(7) as () -> ViewModelProvider.Factory,
                        NavEntryViewModelLambda(entry, 15) as () -> CreationExtras
                )
            }

    /**
     * Assigned in onViewCreated; null before then and once the view is destroyed.
     */
    var adapter: SimpleListAdapter? = null
    /**
     * Guards observeGenres so that results gets only one observer from this fragment.
     */
    var observing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycle = requireActivity().lifecycle
        // The observer is added to the activity's lifecycle with this fragment and variant 5, on
        // each attach.
        lifecycle.addObserver(FragmentLifecycleObserver(lifecycle, this, 5))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = CrFragmentListWithStationsCountBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume triggers the analytics lazy initializer. After that, the same logger is
        // reused while the event is still sent each time.
        val value = analytics
        Timber.d("viewedWorldRadiosByGenre()")
        org.jsoup.helper.b.t(null, "V2_VIEWED_WORLD_BY_GENRE", value.providers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = getString(R.string.TRANS_MENU_ROW_STATIONS_GENRE)
        binding.backButton.setOnClickListener(HeaderBackClickListener(binding.header, 1))

        binding.header.btnSettings.setOnClickListener(ActionClickListener(12, this, binding.header))

        binding.header.setOnSearchClickListener(androidx.mediarouter.app.c(this, 21))
        binding.header.listingType.visibility = View.GONE

        val layoutManager = LinearLayoutManager(context)
        adapter = SimpleListAdapter(AdapterItemBinder(this, 5))
        // ByGenreLaunchBlock variant 0 is passed to d.r before the RecyclerView gets its layout
        // manager and adapter. Variant 1 is passed only after observing starts.
        com.facebook.appevents.internal.d.r(this, ByGenreLaunchBlock(this, 0))

        binding.items.layoutManager = layoutManager
        binding.items.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        binding.items.setHasFixedSize(true)

        observeGenres()
    }

    internal fun observeGenres() {
        // The call proceeds only when the activity is at least CREATED, a view exists so
        // viewLifecycleOwner is available, and no observer is registered yet. Any other call is a
        // no-op.
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && view != null && !observing) {

            // Observing through viewLifecycleOwner detaches the observer when the view is
            // destroyed, so results no longer reach the old binding.
            genreViewModel.results.observe(viewLifecycleOwner, androidx.navigation.fragment.l(17, androidx.lifecycle.j0(this, 15)))
            observing = true

            com.facebook.appevents.internal.d.r(this, ByGenreLaunchBlock(this, 1))
        }
    }
}
