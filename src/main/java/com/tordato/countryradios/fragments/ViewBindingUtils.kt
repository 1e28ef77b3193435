package com.tordato.countryradios.fragments

import android.view.View
import android.view.ViewGroup

/** The view lookup of the binding classes (the one of androidx.viewbinding, under this name). */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? {
        // Only the children are searched, in index order; the root itself is never matched.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
