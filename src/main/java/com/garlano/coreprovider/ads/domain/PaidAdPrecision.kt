package com.garlano.coreprovider.ads.domain

/** How exact a paid ad's reported value is. */
enum class PaidAdPrecision {
    UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE
}
