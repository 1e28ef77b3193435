package com.android.billingclient.api

import com.criteo.publisher.adview.l
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.mytuner.dataprovider.db.objects.Playable
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.screens.home.favorites.FavoriteUpdateAction
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemWeakCallback
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback
import java.lang.ref.WeakReference

/**
 * Merged listener (the app's own code under this name), e(target, kind): kind 20 is the home
 * favourites' list (a tap plays the item, its heart runs FavoriteUpdateAction); kind 22 the search screen's media connection, which
 * hands the session's current song and state to the screen's media callback (kind 10) as soon as
 * it is made.
 */
class e(@JvmField val target: Any?, @JvmField val kind: Int) : PlayableClickListener, ConnectionCallback {

    override fun onItemClick(playable: Playable) {
        val fragment = target as FavoritesFragment2
        fragment.favoritesViewModel.viewModelScope.launch(Dispatchers.IO) {
            FavoriteUpdateAction(fragment.favoritesViewModel, playable).update()
        }
    }

    override fun onPlayItemSelected(playable: Playable) {
        val fragment = target as FavoritesFragment2
        (fragment.requireActivity() as MainActivityCallback).play(playable, null)
    }

    override fun onConnected2(connection: l) = HomeTabItemWeakCallback(2, target as WeakReference<*>).onConnected2(connection)

    override fun onDisconnected() {}
}
