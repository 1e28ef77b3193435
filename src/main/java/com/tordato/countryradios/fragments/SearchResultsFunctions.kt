package com.tordato.countryradios.fragments

import androidx.lifecycle.ViewModelProvider
import com.tordato.countryradios.screens.search.SearchServiceProvider

/**
 * Small functions of SearchResultsFullFragment, by kind: 0 gives the search view model's factory,
 * 1 lets go of the list's adapter when the view goes.
 */
class SearchResultsFunctions(val fragment: SearchResultsFullFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SearchServiceProvider(1).invoke() as ViewModelProvider.Factory
        else -> {
            fragment.adapter = null
            Unit
        }
    }
}
