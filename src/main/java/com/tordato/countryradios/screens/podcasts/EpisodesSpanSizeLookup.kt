package com.tordato.countryradios.screens.podcasts

import androidx.recyclerview.widget.GridLayoutManager
import com.tordato.radios.mx.R

/** The episodes are rows: each takes the whole width of the detail screen's grid. */
class EpisodesSpanSizeLookup(private val fragment: PodcastDetailFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = fragment.resources.getInteger(R.integer.v_best_span_total)
}
