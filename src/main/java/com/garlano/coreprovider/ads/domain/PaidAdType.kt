package com.garlano.coreprovider.ads.domain

/** The kind of ad that a paid event comes from. */
enum class PaidAdType {
    BANNER, NATIVE, APP_OPEN
}
