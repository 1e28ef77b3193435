// Stand-in for an ad network's request extras: the network is not served here, so a request gets
// none of its extras.
package com.garlano.coreprovider.ads.networks.applovin

import com.google.android.gms.ads.AdRequest

object AppLovinExtras {
    fun addExtras(builder: AdRequest.Builder) {}
}
