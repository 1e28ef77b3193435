package com.tordato.countryradios.fragments

import android.os.Bundle

/** The argument of SearchResultsFullFragment: the kind of results it lists (1 stations, 2 podcasts). */
data class SearchResultsFullFragmentArgs(val contentType: Int) {
    fun toBundle(): Bundle = Bundle().apply { putInt("contentType", contentType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFullFragmentArgs =
            SearchResultsFullFragmentArgs(bundle.getInt("contentType", 0))
    }
}
