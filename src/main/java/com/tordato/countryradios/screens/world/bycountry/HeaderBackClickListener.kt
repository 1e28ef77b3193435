package com.tordato.countryradios.screens.world.bycountry

import android.view.View
import androidx.navigation.findNavController

/** The world lists' back button: goes back from the screen that [header] heads (kind 0 countries, 1 genres). */
class HeaderBackClickListener(private val header: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        header.findNavController().navigateUp()
    }
}
