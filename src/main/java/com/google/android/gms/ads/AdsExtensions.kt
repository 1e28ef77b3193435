package com.google.android.gms.ads

import com.garlano.coreprovider.ads.domain.PaidAdPrecision
import com.garlano.coreprovider.ads.domain.PaidAdValue

/** The app's own mapping of the ads SDK's paid value: precision types 0..3 are the enum's order. */
fun AdValue.toDomain() = PaidAdValue(
    valueMicros,
    currencyCode,
    PaidAdPrecision.entries.getOrElse(precisionType) { PaidAdPrecision.UNKNOWN },
)

/** An internal (0) or network (2) error may pass on a later try; a bad request or no fill won't. */
fun LoadAdError.shouldRetryRequest() = code == 0 || code == 2
