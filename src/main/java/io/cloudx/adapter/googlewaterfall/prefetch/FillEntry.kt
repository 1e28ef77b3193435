package io.cloudx.adapter.googlewaterfall.prefetch

/**
 * Per-impression fill attribution.
 *
 * @param adUnitId The ad unit that filled.
 * @param format Placement format of the ad unit.
 * @param probesTriggered Instance names of the probes found in the adapter responses.
 * @param winnerSourceName Winning ad source name (from loadedAdapterResponseInfo).
 * @param winnerInstanceName Winning ad source instance name.
 * @param mediationGroupName Winning mediation group name (from responseExtras; best-effort).
 */
data class FillEntry(
    val adUnitId: String,
    val format: PlacementFormat,
    val probesTriggered: List<String>,
    val winnerSourceName: String?,
    val winnerInstanceName: String?,
    val mediationGroupName: String?,
)
