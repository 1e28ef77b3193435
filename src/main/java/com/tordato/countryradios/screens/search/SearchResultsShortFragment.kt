/*
 * Fragment showing a short list of search results for one content type, with a title, a results
 * list, a show-more button and a message line. onCreateView builds the binding by hand;
 * onViewCreated sets the title from ARG_CONTENT_TYPE, makes the SearchResultsAdapter and grid
 * layout from remote config values, routes picks to the view model, then calls bindObservers.
 * bindObservers attaches three view model LiveData observers to the view lifecycle, and
 * observersBound makes that happen once however often it is called.
 */
package com.tordato.countryradios.screens.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.j0
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlano.android.fragment.MultiTypeHolder
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentSearchResultsShortBinding
import com.tordato.countryradios.fragments.FunctionObserver
import com.tordato.countryradios.fragments.NavEntryViewModelLambda
import com.tordato.countryradios.fragments.NavGraphLambda
import com.tordato.countryradios.fragments.ViewBindingUtils
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.podcasts.FragmentLifecycleObserver
import com.tordato.radios.mx.R

class SearchResultsShortFragment : Fragment() {
    /**
     * Holds the binding that onCreateView stores in target; the binding property reads it back
     * with requireBinding.
     */
    val bindingHolder: MultiTypeHolder = com.facebook.appevents.internal.d.u(this)
    /**
     * Set in onViewCreated; null before the view exists.
     */
    @JvmField
    var adapter: SearchResultsAdapter? = null

    @JvmField
    var selectedItem: MediaSessionMapping? = null
    /**
     * Guards bindObservers so the observers are attached once.
     */
    @JvmField
    var observersBound: Boolean = false
    @JvmField
    var pendingRefresh: Boolean = false

    /**
     * The owner lazy uses LazyThreadSafetyMode.NONE, so it is unsynchronized and must be first
     * read on one thread; the store and extras come from that owner, the factory from
     * SearchServiceProvider.
     */
    val viewModelLazy: ViewModelLazy<SearchViewModel> = run {
        val owner = lazy(LazyThreadSafetyMode.NONE, NavGraphLambda(this, 5))
        ViewModelLazy(
            SearchViewModel::class,
            { NavEntryViewModelLambda(owner, 10).invoke() as ViewModelStore },
            { SearchServiceProvider(1).invoke() as ViewModelProvider.Factory },
            { NavEntryViewModelLambda(owner, 11).invoke() as CreationExtras }
        )
    }

    val binding: CrFragmentSearchResultsShortBinding
        get() = bindingHolder.requireBinding() as CrFragmentSearchResultsShortBinding

    /**
     * Resolves the view model on first read through viewModelLazy.
     */
    val viewModel: SearchViewModel
        get() = viewModelLazy.value

    /**
     * Binds only when the activity is at least CREATED, the view exists and nothing is bound yet;
     * otherwise it returns without effect, so it can be called again later.
     */
    fun bindObservers() {
        val activity = activity
        val isAtLeastCreated =
            activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) ?: false

        if (isAtLeastCreated && view != null && !observersBound) {
            val context = requireContext()

            // Observers use viewLifecycleOwner, so LiveData drops them when the view is destroyed.
            this.viewModel.resultsState.observe(
                viewLifecycleOwner,
                FunctionObserver(7, SearchStateObserver(this, context))
            )
            this.viewModel.uiState.observe(
                viewLifecycleOwner,
                FunctionObserver(7) { j0(this, 12).invoke(it) }
            )
            this.viewModel.navigationEventsState.observe(
                viewLifecycleOwner,
                FunctionObserver(7, SearchStateObserver(context, this))
            )

            // The flag is set before r runs, so a nested call to bindObservers from there binds
            // nothing.
            observersBound = true
            com.facebook.appevents.internal.d.r(this, SearchClearAction(this, 1))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycle = requireActivity().lifecycle
        // Registers an observer on the activity lifecycle on each attach, built from that
        // lifecycle and this fragment.
        lifecycle.addObserver(FragmentLifecycleObserver(lifecycle, this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cr_fragment_search_results_short, container, false)
        // missingId tracks the next child to check, so the exception names the first one absent: a
        // missing resultsShortList puts its resource name in the message.
        var missingId = R.id.listTitle
        val titleText = ViewBindingUtils.findChildViewById(R.id.listTitle, view) as TextView?
        if (titleText != null) {
            missingId = R.id.resultsShortList
            val list = ViewBindingUtils.findChildViewById(R.id.resultsShortList, view) as RecyclerView?
            if (list != null) {
                missingId = R.id.showMoreResults
                val moreButton = ViewBindingUtils.findChildViewById(R.id.showMoreResults, view) as ImageButton?
                if (moreButton != null) {
                    missingId = R.id.tvRequestMessage
                    val emptyText = ViewBindingUtils.findChildViewById(R.id.tvRequestMessage, view) as TextView?
                    if (emptyText != null) {
                        // The root must be a LinearLayout, or the cast throws ClassCastException.
                        val linearLayout = view as LinearLayout
                        val binding = CrFragmentSearchResultsShortBinding(linearLayout, titleText, list, moreButton, emptyText)
                        this.bindingHolder.target = binding
                        return this.binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding

        val arguments = arguments
        // A missing bundle or key gives -1, which like any value other than 1 and 2 leaves the
        // title empty.
        val contentTypeOrdinal = arguments?.getInt("ARG_CONTENT_TYPE", -1) ?: -1

        val title = when (contentTypeOrdinal) {
            2 -> getString(R.string.TRANS_DRAWER_ROW_PODCASTS)
            1 -> getString(R.string.TRANS_DRAWER_ROW_STATIONS)
            else -> ""
        }

        binding.listTitle.setText(title)
        this.binding.showMoreResults.setOnClickListener(androidx.mediarouter.app.c(this, 17))

        val context = requireContext()
        val listBinding = this.binding

        val app = CountryRadiosApplication.instance
        val remoteConfig = app.remoteConfig

        // The same getGridSpanCount feeds the adapter and the layout manager, so the adapter's
        // list-row span size, spanCount divided by the list column count (6 / 2 = 3), is measured
        // against the same total.
        val adapter = SearchResultsAdapter(
            com.criteo.publisher.logging.c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            remoteConfig.getGridSpanCount(),
            remoteConfig.getStationColumnsConfig(),
            remoteConfig.getPodcastColumnsConfig(),
            remoteConfig.getItemSpacing()
        )

        val layoutManager: GridLayoutManager =
            WrapContentGridLayoutManager(remoteConfig.getGridSpanCount())
        layoutManager.spanSizeLookup = PlayablesAdapterBinder(adapter, context, 1)

        val recyclerView = listBinding.resultsShortList
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)

        com.facebook.appevents.internal.d.r(this, SearchClearAction(this, 0))

        // A picked result goes to the view model (play and search feedback); the heart toggles the
        // favourite.
        adapter.selectionListener = object : SearchResultListener {
            override fun onItemSelected(contentType: Int, value: Playable) = viewModel.onItemSelected(contentType, value)
            override fun onFavoriteClicked(value: Playable) = viewModel.toggleFavorite(value)
        }
        this.adapter = adapter

        // Grid mode is read from preferences, true when unset, and set before refresh so refresh
        // already sees the chosen mode.
        val gridMode = com.facebook.appevents.iap.s.h(this.context, R.string.pref_key_best_list_is_grid, true)
        adapter.gridMode = gridMode
        adapter.refresh(requireContext())

        // Runs last, once the adapter field and its listener are in place.
        bindObservers()
    }

    companion object {
        @JvmField
        val heartbeatStore = com.google.firebase.heartbeatinfo.e()
    }
}
