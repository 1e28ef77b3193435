package com.garlano.coreprovider.ads.interstitials

/**
 * The interstitial manager's load state beside its requests' states (InterstitialManager's
 * LOAD_STATE_*): NOT_LOADED, where a banner host starts and returns to, waits for an ad, so the next
 * interstitial that loads shows at once; after a show the manager is LOAD_STATE_IDLE, where loads
 * are kept for later.
 */
object InterAdState {
    const val NOT_LOADED = 0
}
