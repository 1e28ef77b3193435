package io.valnetra

import com.garlano.coreprovider.ads.listeners.AdEventListener

/**
 * Merged holder (the app's own code under this name). With no arguments: the ads' default event
 * listener, which does nothing when an ad opens or closes.
 */
class c : AdEventListener {
    override fun onAdClosed() {}

    override fun onAdOpened() {}
}
