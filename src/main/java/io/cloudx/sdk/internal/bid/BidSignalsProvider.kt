/*
 * Builds the JSON bid request body for one auction, along with a tracker snapshot of device and
 * ad-unit details. createBidRequestPayload reads device info, the advertising id and session
 * metrics, then assembles the top-level id, configPayload, sdk, session and load fields. The
 * session block comes from impression counts and the shared SdkKeyValueState. The load block
 * combines format, banner size, optional nefta state, publisher extras and per-network adapter
 * signals. All of this runs inside withIOContext.
 */
package io.cloudx.sdk.internal.bid

import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.state.SdkKeyValueState
import io.cloudx.sdk.internal.tracker.LegacyTrackerSnapshot
import io.cloudx.sdk.internal.tracker.SessionMetrics
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import io.cloudx.sdk.internal.toBidRequestString
import io.cloudx.sdk.internal.toCloudXAdFormat
import org.json.JSONObject

/**
 * configPayloadToken and country are fixed per instance and reused in every payload and snapshot
 * this provider builds.
 */
internal class BidSignalsProvider(
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val sdkBlockProvider: SDKBlockProvider,
    private val adapterBidRequestExtrasCollector: AdapterBidRequestExtrasCollector,
    private val configPayloadToken: String,
    private val country: String,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
) {

    /**
     * Per-request inputs. pubBidRequestExtrasProvider is invoked on every load-block build, so
     * extras reflect the values current at that time.
     */
    data class Params(
        val adUnitId: String,
        val adType: AdType,
        val tmaxMs: Int? = null,
        val pubBidRequestExtrasProvider: () -> Map<String, Any> = { emptyMap() },
        val neftaService: CXNeftaService? = null,
        val arbiterEnabled: Boolean = false,
    )

    /**
     * Creates the complete V2 bid request payload.
     */
    suspend fun createBidRequestPayload(params: Params, auctionId: String): BidRequestPayload = withIOContext {
        // Device info and the advertising id feed only the tracker snapshot, not the JSON payload.
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        val advertisingIdResult = advertisingIdProvider.getAdvertisingId()
        val sessionMetrics = sessionMetricsTracker.getMetrics()

        val sdk = sdkBlockProvider.create().toJson()
        val session = buildSessionBlock(sessionMetrics)
        val load = buildLoadBlock(params)

        val payload = JSONObject().apply {
            put("id", auctionId)
            put("configPayload", configPayloadToken)
            put("sdk", sdk)
            put("session", session)
            put("load", load)
        }

        // The JSON is serialized to a string here, so later changes to the JSONObject would not
        // reach the result.
        BidRequestPayload(
            payload = payload.toString(),
            trackerSnapshot = buildLegacySnapshot(
                auctionId = auctionId,
                adUnitId = params.adUnitId,
                deviceModel = deviceInfo.model,
                deviceOS = deviceInfo.os,
                osVersion = deviceInfo.osVersion,
                ifa = advertisingIdResult.advertisingId,
            ),
        )
    }

    /**
     * trafficType is always null in snapshots built here.
     */
    private fun buildLegacySnapshot(
        auctionId: String,
        adUnitId: String,
        deviceModel: String,
        deviceOS: String,
        osVersion: String,
        ifa: String?,
    ): LegacyTrackerSnapshot = LegacyTrackerSnapshot(
        auctionId = auctionId,
        adUnitId = adUnitId,
        deviceModel = deviceModel,
        deviceOS = deviceOS,
        osVersion = osVersion,
        country = country,
        trafficType = null,
        advertisingId = ifa,
    )

    /**
     * Only positive counts are added, so a format with no impressions is absent rather than zero.
     * For example, banner 3 and mrec 0 give {"banner":3}.
     */
    private fun buildSessionBlock(metrics: SessionMetrics): JSONObject {
        val depthByFormat = JSONObject()
        if (metrics.bannerImpressionCount > 0) depthByFormat.put("banner", metrics.bannerImpressionCount.toInt())
        if (metrics.mrecImpressionCount > 0) depthByFormat.put("mrec", metrics.mrecImpressionCount.toInt())
        if (metrics.interstitialImpressionCount > 0) depthByFormat.put("interstitial", metrics.interstitialImpressionCount.toInt())
        if (metrics.rewardedImpressionCount > 0) depthByFormat.put("rewarded", metrics.rewardedImpressionCount.toInt())
        if (metrics.nativeImpressionCount > 0) depthByFormat.put("native", metrics.nativeImpressionCount.toInt())

        val session = JSONObject().apply {
            put("depthByFormat", depthByFormat)
            put("depthTotal", metrics.totalImpressionCount.toInt())
            put("durationSeconds", metrics.durationSeconds)
        }

        val userBlock = SdkKeyValueState.hashedUserId
        val userKeyValues = SdkKeyValueState.userKeyValues.toMap()
        val appKeyValues = SdkKeyValueState.appKeyValues.toMap()

        // The user object is added only when the hashed id is non-blank or user key values exist.
        // A blank id with no key values omits "user" entirely.
        if (!userBlock.isNullOrBlank() || userKeyValues.isNotEmpty()) {
            val user = JSONObject()
            if (!userBlock.isNullOrBlank()) user.put("hashedUserId", userBlock)
            if (userKeyValues.isNotEmpty()) user.put("keyValues", JSONObject(userKeyValues))
            session.put("user", user)
        }
        // appKeyValues is omitted when empty rather than sent as an empty object.
        if (appKeyValues.isNotEmpty()) {
            session.put("appKeyValues", JSONObject(appKeyValues))
        }
        return session
    }

    private suspend fun buildLoadBlock(params: Params): JSONObject {
        val v2Format = toV2Format(params.adType)
        val load = JSONObject().apply {
            put("adUnitId", params.adUnitId)
            put("format", v2Format)
            // arbiterEnabled is written only when true; false is expressed by the key's absence.
            if (params.arbiterEnabled) put("arbiterEnabled", true)
            // Only banner types carry width and height; other formats send neither.
            when (val adType = params.adType) {
                is AdType.Banner -> {
                    put("w", adType.size.w)
                    put("h", adType.size.h)
                }
                else -> Unit
            }
        }

        // Every native request asks for the "medium" template; no other template is chosen here.
        if (v2Format == "native") {
            val nativeRequirements = JSONObject().apply {
                put("template", "medium")
            }
            load.put("nativeRequirements", nativeRequirements)
        }

        // incrementAndSnapshotState runs once per built payload, so each request advances the
        // nefta state. A null service leaves out the "nefta" key.
        params.neftaService?.let { neftaService ->
            val neft = neftaService.incrementAndSnapshotState()
            val neftaJson = JSONObject().apply {
                put("nuid", neft.nuid)
                put("session_id", neft.sessionId)
                put("ad_opportunity_id", neft.adOpportunityId)
                put("session_start_time", neft.sessionStartTime)
            }
            load.put("nefta", neftaJson)
        }

        val pubExtras = params.pubBidRequestExtrasProvider().toPubBidRequestExtrasJson()
        // When the extras conversion returns null, localExtraParameters is left out.
        pubExtras?.let { load.put("localExtraParameters", it) }

        val bidderSignals = collectBidderSignals(params.adType)
        // bidderSignals is omitted when no network supplied extras.
        if (bidderSignals.length() > 0) {
            load.put("bidderSignals", bidderSignals)
        }

        return load
    }

    private suspend fun collectBidderSignals(
        adType: AdType,
    ): JSONObject {
        // Each network's string map becomes a nested object keyed by the network's bid request
        // string. For example, two networks yield two keys, each holding its own key-value pairs.
        val extrasByNetwork: Map<AdNetwork, Map<String, String>> = adapterBidRequestExtrasCollector.collect(adType.toCloudXAdFormat())
        return JSONObject().apply {
            extrasByNetwork.forEach { (network, extrasMap) ->
                val networkJson = JSONObject()
                extrasMap.forEach { (key, value) ->
                    networkJson.put(key, value)
                }
                put(network.toBidRequestString(), networkJson)
            }
        }
    }

    /**
     * The when expression must cover every AdType, so adding an ad type requires a matching format
     * string here.
     */
    private fun toV2Format(adType: AdType): String = when (adType) {
        AdType.Banner.Standard -> "banner"
        AdType.Banner.MREC -> "mrec"
        AdType.Interstitial -> "interstitial"
        AdType.Rewarded -> "rewarded"
        AdType.Native -> "native"
    }
}
