package com.tordato.countryradios.screens.world.bygenre

/**
 * Run when the screen's view is destroyed: kind 0 lets the list's adapter go, kind 1 lets the
 * next view observe the results again.
 */
class ByGenreLaunchBlock(private val fragment: WorldPlayablesByGenreFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.adapter = null
            else -> fragment.observing = false
        }
    }
}
