package com.tordato.countryradios.screens.favoritesrecents

/**
 * A list screen's answer to its header's grid / list toggle: hands the choice (true for the grid)
 * to the screen's list-type saver. [kind] tells which screen made it.
 */
class FavoritesRecentsListener(val saver: (Boolean) -> Unit, val kind: Int) : (Boolean) -> Unit {

    override fun invoke(isGrid: Boolean) = saver(isGrid)
}
