package com.tordato.countryradios.screens.podcasts

import android.view.View
import androidx.navigation.findNavController

/** A toolbar's back arrow: goes up one screen. */
class NavigationBackListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigateUp()
    }
}
