package io.cloudx.adapter.googlewaterfall.prefetch

import com.google.android.gms.ads.ResponseInfo

/**
 * Extracts fill attribution from a Google Mobile Ads [ResponseInfo].
 *
 * A null [ResponseInfo] yields safe defaults (empty list, null strings).
 * Blank names are reported as null.
 */
object AdapterResponseReader {

    data class ExtractedFill(
        val probesTriggered: List<String>,
        val winnerSourceName: String?,
        val winnerInstanceName: String?,
        val mediationGroupName: String?,
    )

    /**
     * @param info [ResponseInfo] from a load. May be null.
     */
    fun extract(info: ResponseInfo?): ExtractedFill {
        if (info == null) {
            return ExtractedFill(
                probesTriggered = emptyList(),
                winnerSourceName = null,
                winnerInstanceName = null,
                mediationGroupName = null,
            )
        }

        // Collect the instance names of adapter responses that belong to probes.
        val allResponses = info.adapterResponses ?: emptyList()
        val probesTriggered = mutableListOf<String>()
        /**
         * Matching is a substring test for "Probe_F", so it can match anywhere in the name. Names
         * keep the order of adapterResponses, and duplicates are kept.
         */
        for (adapterResponse in allResponses) {
            adapterResponse.adSourceInstanceName.let { name ->
                if (name.contains("Probe_F")) {
                    probesTriggered.add(name)
                }
            }
        }

        /**
         * Winner fields come only from the adapter that served the ad. Each is null when nothing
         * loaded or the name is blank.
         */
        val loadedInfo = info.loadedAdapterResponseInfo
        val adSourceName = loadedInfo?.adSourceName?.takeUnless { it.isBlank() }
        val adSourceInstanceName = loadedInfo?.adSourceInstanceName?.takeUnless { it.isBlank() }

        /**
         * A missing extras bundle or key also gives null, the same as a blank value.
         */
        val mediationGroupName = info.responseExtras?.getString("mediation_group_name")?.takeUnless { it.isBlank() }

        return ExtractedFill(
            probesTriggered = probesTriggered,
            winnerSourceName = adSourceName,
            winnerInstanceName = adSourceInstanceName,
            mediationGroupName = mediationGroupName,
        )
    }
}
