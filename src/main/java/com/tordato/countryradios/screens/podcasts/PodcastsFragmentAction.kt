package com.tordato.countryradios.screens.podcasts

import com.garlano.ituner.repositories.PodcastsRepository

/**
 * The podcasts screen's small jobs by kind: 0 (when its view is destroyed) lets the list's adapter
 * go, 1 (likewise) lets the next view observe the podcasts again, 2 gives the repository its view
 * model reads.
 */
class PodcastsFragmentAction(private val fragment: PodcastsFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.adapter?.release()
            fragment.adapter = null
        }
        1 -> fragment.viewObserverAttached = false
        else -> PodcastsRepository.getInstance()
    }
}
