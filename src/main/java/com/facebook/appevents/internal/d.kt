package com.facebook.appevents.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garlano.android.fragment.MultiTypeHolder

/**
 * The screens' fragment helpers under the name their callers use: [u] holds a fragment's view
 * binding while its view lives, [r] runs a cleanup when the fragment's current view is destroyed.
 */
object d {
    @JvmStatic
    fun u(fragment: Fragment): MultiTypeHolder = MultiTypeHolder(fragment)

    @JvmStatic
    fun r(fragment: Fragment, onViewDestroyed: () -> Any?) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onViewDestroyed()
            }
        })
    }
}
