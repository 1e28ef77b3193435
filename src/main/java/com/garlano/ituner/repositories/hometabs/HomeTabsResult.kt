/*
 * Pairs the loaded home tabs with where they came from.
 */
package com.garlano.ituner.repositories.hometabs

data class HomeTabsResult(
    val tabs: List<HomeTabInfo>,
    val source: Source
) {
    enum class Source { REMOTE, FALLBACK_CACHED, FALLBACK_STATIC }
}
