package com.tordato.countryradios.screens.home.tabitem

/**
 * What a home tab runs when its view is destroyed; kind 0 lets go of the list's click listeners,
 * so that the adapter holds the fragment no longer.
 */
class HomeTabItemCallbacks(private val fragment: HomeTabItemFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            fragment.adapter?.release()
        }
    }
}
