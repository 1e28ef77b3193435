package com.garlano.coreprovider.ads.domain

/** The values of RemoteFrequencyCap.capPeriod that give a cap an end. */
object CapPeriod {
    const val MINUTE = 2
    const val HOUR = 3
    const val DAY = 4
}
