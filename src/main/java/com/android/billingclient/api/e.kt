package com.android.billingclient.api

import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback

/**
 * Merged listener (the app's own code under this name), e(target, kind): kind 20 is the home
 * favourites' list (a tap plays the item).
 */
class e(@JvmField val target: Any?, @JvmField val kind: Int) : PlayableClickListener {

    override fun onItemClick(playable: Playable) {}

    override fun onPlayItemSelected(playable: Playable) {
        val fragment = target as FavoritesFragment2
        (fragment.requireActivity() as MainActivityCallback).play(playable, null)
    }
}
