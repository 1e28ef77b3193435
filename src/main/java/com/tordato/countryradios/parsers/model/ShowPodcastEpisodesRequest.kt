/*
 * A podcast-episodes request that carries podcastId or websiteSlug plus addFavorite. The secondary
 * constructor sets podcastId and leaves the slug null. toString fills a StringBuilder and then
 * finishes it through m.m with ")" and addFavorite.
 */
package com.tordato.countryradios.parsers.model

import android.support.v4.media.m

data class ShowPodcastEpisodesRequest(
    val podcastId: Long?,
    val websiteSlug: String?,
    val addFavorite: Boolean
) : PlayableRequest {

    constructor(podcastId: Long, addFavorite: Boolean) :
            this(podcastId, null, addFavorite)

    override fun toString(): String =
            m.m(")",
                    StringBuilder("ShowPodcastEpisodes(eitherPodcastID=").append(podcastId).append(", eitherWebsiteSlug=")
                            .append(websiteSlug).append(", addFavorite="), addFavorite)

}
