/*
 * A radio request that carries radioId or websiteSlug plus addFavorite. The secondary constructor
 * sets radioId and leaves the slug null. toString fills a StringBuilder and finishes it through
 * m.m with ")" and addFavorite.
 */
package com.tordato.countryradios.parsers.model

import android.support.v4.media.m

data class PlayRadioRequest(
    val radioId: Long?,
    val websiteSlug: String?,
    val addFavorite: Boolean
) : PlayableRequest {

    constructor(favoriteId: Long, addFavorite: Boolean) :
            this(favoriteId, null, addFavorite)

    override fun toString(): String =
            m.m(")",
                    StringBuilder("PlayRadio(eitherRadioID=").append(radioId).append(", eitherWebsiteSlug=").append(websiteSlug)
                            .append(", addFavorite="), addFavorite)

}
