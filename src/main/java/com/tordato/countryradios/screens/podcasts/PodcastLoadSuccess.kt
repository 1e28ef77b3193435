/*
 * Successful-load result carrying the country code and the loaded podcast list.
 */
package com.tordato.countryradios.screens.podcasts

data class PodcastLoadSuccess(override val countryCode: String, val data: List<Any?>) : PodcastsLoadResult {
    override fun toString() = "Success(countryCode=$countryCode, data=$data)"
}
