// Stand-in for the GeoTruth location SDK's settings, which can't be had: the values the app
// parses from the SDK's settings JSON, in the order that the app passes them.
package de.geo.truth

class SdkSettings(
    val timeElapsedInterval: Long?,
    val fetchSettingsInterval: Long?,
    val sendVpnChangeConstraint: Long?,
    val sendLocationChangeConstraint: Long?,
    val sendTimeElapsedWifiConstraint: Long?,
    val sendTimeElapsedCellConstraint: Long?,
    val locationMaxAge: Long?,
    val lrInterval: Long?,
    val lrPriority: Int?,
    val lrSmallestDisplacement: Float?,
    val locationInfoTimeout: Long?,
    val lastDownloadedAt: Long?,
    val useFlpAndAlm: Boolean?,
    val lastKnownLocationInfoMaxAge: Long?,
    val isEnabled: Boolean?,
    val ghMaxAge: Long?,
    val ghApiInterval: Long?,
    val locMaxHa: Float?,
    val ghMaxHa: Float?,
    val lrFastestInterval: Long?,
    val ghTableMaxBytes: Long?,
    val wifiSendRatio: Int?,
)
