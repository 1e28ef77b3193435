package com.garlano.coreprovider.ads.appopen

/** The values of AppOpenManager.state. */
object OpenAdState {
    const val IDLE = 1
    const val LOADING = 2
    const val ALREADY_SHOWED_DURING_LIFECYCLE = 3
    const val LOADED = 4
    const val ALREADY_SHOWING_AN_AD = 5
    const val DISABLED = 6
}
