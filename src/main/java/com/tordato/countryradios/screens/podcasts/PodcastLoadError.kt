/*
 * Failed-load result carrying the country code and error kind, with compact toString.
 */
package com.tordato.countryradios.screens.podcasts

data class PodcastLoadError(override val countryCode: String, val type: PodcastsViewModel.Errors) : PodcastsLoadResult {
    override fun toString() = "Error(countryCode=$countryCode, type=$type)"
}
