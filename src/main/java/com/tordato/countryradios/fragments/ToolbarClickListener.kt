package com.tordato.countryradios.fragments

import android.view.View

/** A toolbar's click (kind 0 its navigation button, 1 the bar itself) that runs [action]. */
class ToolbarClickListener(val action: () -> Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
