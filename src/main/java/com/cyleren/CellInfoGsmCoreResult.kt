/*
 * Holds one GSM cell's identity and signal readings, each nullable so it can be absent.
 */
package com.cyleren

internal data class CellInfoGsmCoreResult(
    val gsmCid: Int?,
    val gsmLac: Int?,
    val gsmMcc: Int?,
    val gsmMnc: Int?,
    val gsmArfcn: Int?,
    val gsmBsic: Int?,
    val gsmAsu: Int?,
    val gsmDbm: Int?,
    val gsmLevel: Int?
)
