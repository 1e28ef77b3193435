package com.garlano.android.fragment

import androidx.fragment.app.Fragment
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.screens.main.MainActivityCallback

/**
 * A screen's item click (the app's own code under this name), FragmentDelegate(screen, kind):
 * kind 21 is a podcast's episode list (a tap plays the episode).
 */
class FragmentDelegate(private val fragment: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (fragment.requireActivity() as MainActivityCallback).play(item as Playable, null)
    }
}
