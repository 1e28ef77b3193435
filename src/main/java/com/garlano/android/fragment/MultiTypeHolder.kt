package com.garlano.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.nearme.NearMeUserContentUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * A fragment's view binding ([target], also set as [value] or through `by`), held while the
 * fragment's view lives: it is dropped when the view is destroyed, and [requireBinding] then fails.
 * Its other role, MultiTypeHolder(screen, kind): kind 20 is the near-me list's click listener (a
 * tap plays the item, its heart toggles the favourite through NearMeUserContentUpdater).
 */
class MultiTypeHolder(val fragment: Fragment, private val kind: Int) : PlayableClickListener {

    constructor(fragment: Fragment) : this(fragment, -1)

    override fun onItemClick(playable: Playable) {
        val viewModel = (fragment as NearMeFragment).viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { NearMeUserContentUpdater(viewModel, playable as Radio)() }
    }

    override fun onPlayItemSelected(playable: Playable) {
        (fragment.requireActivity() as MainActivityCallback).play(playable, null)
    }

    @JvmField
    var target: Any? = null

    var value: Any?
        get() = target
        set(binding) {
            target = binding
        }

    init {
        // Told of each new view as soon as it is created, so this observer comes before the
        // screen's own: the view's other observers, told of its end first, still read the binding.
        if (kind == -1) fragment.viewLifecycleOwnerLiveData.observeForever { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    target = null
                }
            })
        }
    }

    fun requireBinding(): Any =
        target ?: throw IllegalStateException("The view binding was read while the fragment has no view")

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = requireBinding() as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, binding: Any?) {
        target = binding
    }
}
