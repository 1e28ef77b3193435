// Stand-in for an ad network's slot registry: the network is not served here, so no slot uuid is
// ever handed out and requests carry none of its extras.
package com.garlano.coreprovider.ads.networks.amazon

object Amazon {
    var slotUuid: String? = null
}
