package com.garlano.coreprovider.ads.listeners

import com.garlano.coreprovider.ads.domain.PaidAdType
import com.garlano.coreprovider.ads.domain.PaidAdValue

/** Told of each paid event of an ad that the newer ad loaders load, with the ad's kind. */
fun interface AdsPaidEventListener {
    fun onPaidEvent(type: PaidAdType, value: PaidAdValue)
}
