/*
 * Amount, currency code and precision of a paid ad value, compared field by field.
 */
package com.garlano.coreprovider.ads.domain

data class PaidAdValue(
    val valueMicros: Long,
    val currencyCode: String,
    val precision: PaidAdPrecision,
)
