/*
 * Shows regions in a vertical RecyclerView fed by regionsViewModel.state. onViewCreated wires the
 * header with settings and search handlers and hides the list-type switch. It then creates a
 * RegionsAdapter with no items, attaches it and subscribes to the state. As in PodcastsFragment,
 * onAttach hooks an observer (kind 1) into the activity lifecycle, and viewObserverAttached limits
 * the state subscription to one per view. Each onResume writes a debug log line and sends a view
 * event to analytics.
 */
package com.tordato.countryradios.screens.regions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlano.ituner.ad.natives.ActionClickListener
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.tordato.countryradios.databinding.CrFragmentRegionsListBinding
import com.tordato.countryradios.screens.home.nearme.ServiceProvider
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.countryradios.screens.podcasts.FragmentLifecycleObserver
import timber.log.Timber

class RegionsListFragment : Fragment() {

    /**
     * Created lazily and first read in onResume.
     */
    private val analytics: AnalyticsLogger by lazy(ServiceProvider(21) as () -> AnalyticsLogger)

    // The games service, which the settings click (ActionClickListener kind 8) reads.
    @JvmField
    val gamesManager = lazy(ServiceProvider(22))

    internal var binding: CrFragmentRegionsListBinding by com.facebook.appevents.internal.d.u(this)

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment, with its factory cast from the value of ServiceProvider(23).
     */
    private val regionsViewModel: RegionsViewModel by viewModels(factoryProducer = { ServiceProvider(23).invoke() as ViewModelProvider.Factory })

    /**
     * Null until initAdapter runs, and initRecyclerView reads it, so initAdapter must come first.
     */
    @JvmField
    var adapter: RegionsAdapter? = null
    @JvmField
    var viewObserverAttached = false

    internal fun observeViewModel() {
        // Subscribes only when the activity is at least CREATED, the view exists and no
        // subscription has been made yet.
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && view != null && !viewObserverAttached) {
            // Bound to viewLifecycleOwner, so the observer ends with the view.
            regionsViewModel.state.observe(
                viewLifecycleOwner,
                androidx.navigation.fragment.l(13, androidx.lifecycle.j0(this, 11))
            )
            viewObserverAttached = true
            com.facebook.appevents.internal.d.r(this, RegionsFragmentAction(this, 1))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activityLifecycle = requireActivity().lifecycle
        activityLifecycle.addObserver(FragmentLifecycleObserver(activityLifecycle, this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CrFragmentRegionsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val logger = analytics
        Timber.d("viewedRegionList()")
        // Runs on every resume, including a return from another screen, so the event counts
        // resumes rather than fragment creations.
        org.jsoup.helper.b.t(null, "V2_VIEWED_REGION_LIST", logger.tracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initActionBar()
        initAdapter()
        initRecyclerView()
        observeViewModel()
    }

    private fun initActionBar() {
        val header = binding.dynamicHeader
        header.btnSettings.setOnClickListener(ActionClickListener(8, this, header))
        header.onSearchClickListener = androidx.mediarouter.app.c(this, 16)
        // GONE removes the switch from layout entirely, so it takes up no header space.
        header.listingType.visibility = View.GONE
    }

    private fun initRecyclerView() = with(binding.regionsList) {
        layoutManager = LinearLayoutManager(context)
        // The qualifier is needed because inside the with block a bare adapter would mean the
        // RecyclerView's own property.
        adapter = this@RegionsListFragment.adapter
        setHasFixedSize(true)
    }

    private fun initAdapter() {
        val regionsAdapter = RegionsAdapter()
        // Starts empty, so the list shows nothing until items are replaced.
        regionsAdapter.items = emptyList()
        com.facebook.appevents.internal.d.r(this, RegionsFragmentAction(this, 0))
        regionsAdapter.itemClickListener = org.greenrobot.eventbus.f(this, 19)
        // Stored last, so initRecyclerView gets an adapter that already has its click listener.
        adapter = regionsAdapter
    }
}
