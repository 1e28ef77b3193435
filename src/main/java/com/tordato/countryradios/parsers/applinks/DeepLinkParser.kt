package com.tordato.countryradios.parsers.applinks

import android.net.Uri
import com.tordato.countryradios.parsers.model.PlayRadioRequest
import com.tordato.countryradios.parsers.model.ShowPodcastEpisodesRequest
import com.tordato.countryradios.screens.common.tooltips.parsing.HighlightHomeTab

/**
 * Reads a link into the app (the splash's VIEW filter: the app's package as scheme), its host
 * naming what it opens: `radio/<id>` a station to play and `podcast/<id>` a podcast's episodes,
 * each made a favourite too with `add_favorite=1`; `home` the Home tab that `tab_key` names (a
 * HighlightHomeTab). Any other link gives null.
 */
object DeepLinkParser {
    fun parse(uri: Uri): Any? {
        val id = uri.lastPathSegment?.toLongOrNull()
        val addFavorite = DeepLinkParamProvider(uri, 0)() as Boolean
        return when (uri.host) {
            "radio" -> id?.let { PlayRadioRequest(it, addFavorite) }
            "podcast" -> id?.let { ShowPodcastEpisodesRequest(it, addFavorite) }
            "home" -> HighlightHomeTab(
                DeepLinkParamProvider(uri, 1)() as String?,
                DeepLinkParamProvider(uri, 2)() as String?,
                DeepLinkParamProvider(uri, 3)() as Int?,
            )
            else -> null
        }
    }
}
