package com.facebook.appevents.internal

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garlano.android.fragment.MultiTypeHolder

/**
 * The screens' fragment helpers (the app's own code under this name): [u] holds a fragment's view
 * binding while its view lives, [r] runs a block when the fragment's current view is destroyed,
 * [n] gives an activity's content view.
 */
object d {

    @JvmStatic
    fun u(fragment: Fragment): MultiTypeHolder = MultiTypeHolder(fragment)

    @JvmStatic
    fun r(fragment: Fragment, block: () -> Any?) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                block()
            }
        })
    }

    @JvmStatic
    fun n(activity: Activity): View = activity.findViewById(android.R.id.content)
}
