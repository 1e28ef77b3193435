/*
 * Hosts the favorites reorder screen. onCreate starts the load on the IO dispatcher, onCreateView
 * inflates the layout and checks that each required view exists, and onViewCreated wires the
 * buttons, the drag-enabled list and the two observers. Loaded items reach the adapter only
 * through ReorderFavoritesObserver, which also keeps a copy in favorites. The adapter and the
 * RecyclerView share one ItemTouchHelper, taken from itemTouchHelperDelegate.
 */
package com.tordato.countryradios.screens.reorderfavorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.fragments.FunctionObserver
import com.tordato.countryradios.screens.home.nearme.ServiceProvider
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReorderFavoritesFragment : Fragment() {
    @JvmField
    val viewModelDelegate = viewModels<ReorderFavoritesViewModel>()
    private val viewModel: ReorderFavoritesViewModel by viewModelDelegate
    /**
     * Lazy builds the ItemTouchHelper once, on first access, so the instance handed to the adapter
     * is the same one attached to the list.
     */
    private val itemTouchHelperDelegate: Lazy<ItemTouchHelper> = lazy(ServiceProvider(this) as () -> ItemTouchHelper)

    private lateinit var binding: HomeTabItemBinding
    private var layoutManager: LinearLayoutManager? = null
    @JvmField
    var adapter: FavoritesAdapter? = null
    /**
     * Empty from onCreate until the observer replaces it with a copy of the loaded items.
     */
    @JvmField
    var favorites: ArrayList<Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favorites = ArrayList()
        val favoritesViewModel = viewModel
        // Cancelling an earlier job stops two loads from both posting results when the fragment is
        // created again with the same view model.
        favoritesViewModel.loadJob?.cancel()
        // LoadingState is posted before the launch, so observers see loading until the loader
        // posts its result.
        favoritesViewModel.mutableStatus.postValue(LoadingState)
        favoritesViewModel.loadJob = favoritesViewModel.viewModelScope.launch(Dispatchers.IO) {
            FavoritesLoader(this, favoritesViewModel).load()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.cr_fragment_reorder_favorites, container, false)
        // missingId always holds the view being checked, so the exception names the first one
        // absent; if rv_list is missing, missingId is rv_list when the throw runs.
        var missingId = R.id.cancel
        val cancelButton = FragmentUtils.findChildViewById(R.id.cancel, rootView) as Button?
        if (cancelButton != null) {
            missingId = R.id.fake_toolbar
            if ((FragmentUtils.findChildViewById(R.id.fake_toolbar, rootView) as RelativeLayout?) != null) {
                missingId = R.id.rv_list
                val list = FragmentUtils.findChildViewById(R.id.rv_list, rootView) as RecyclerView?
                if (list != null) {
                    missingId = R.id.save
                    val saveButton = FragmentUtils.findChildViewById(R.id.save, rootView) as Button?
                    if (saveButton != null) {
                        missingId = R.id.title
                        if ((FragmentUtils.findChildViewById(R.id.title, rootView) as TextView?) != null) {
                            val layout = rootView as RelativeLayout
                            binding = HomeTabItemBinding(layout, cancelButton, list, saveButton, 2)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two button listeners differ only in the mode they get, 0 or 1.
        val binding = this.binding
        (binding.loadingView as Button).setOnClickListener(FavoritesClickListener(this, 0))
        (binding.emptyText as Button).setOnClickListener(FavoritesClickListener(this, 1))
        layoutManager = LinearLayoutManager(context)
        adapter = FavoritesAdapter(
            requireContext(),
            itemTouchHelperDelegate.value
        )

        com.facebook.appevents.internal.d.r(this, androidx.lifecycle.c0(this, 24))

        (binding.list as RecyclerView).adapter = adapter
        (binding.list as RecyclerView).layoutManager = layoutManager

        val itemTouchHelper by itemTouchHelperDelegate
        itemTouchHelper.attachToRecyclerView(binding.list as RecyclerView)

        // Observing with viewLifecycleOwner ties both observers to the view, so a recreated view
        // does not stack duplicates; mode 0 takes list states, mode 1 save results.
        viewModel.status.observe(viewLifecycleOwner, FunctionObserver(5, ReorderFavoritesObserver(this, 0)))
        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(5, ReorderFavoritesObserver(this, 1)))
    }
}
