package com.garlano.ituner.preference

/** The app's stored choices that the screens read by name. */
object ITunerPref {

    /** How the lists show their stations: as grid tiles or as list rows. */
    enum class BestListDisplayMode { GRID, LIST }
}
