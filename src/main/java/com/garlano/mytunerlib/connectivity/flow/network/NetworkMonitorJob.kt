/*
 * Watches cellular, Wi-Fi and VPN networks with internet capability by merging three
 * observer.observeNetwork flows and collecting the chain, so run stays suspended while the merged
 * flow is active. merge collects all sources concurrently and ends only when all three end; when
 * enabledCheck is false each source is empty, so the sources finish at once. Before merging,
 * cellular, VPN and Wi-Fi are wrapped in IndexedFlow with 0, 1 and 2. TransformingFlow receives
 * NetworkEmitJob.emitState, which publishes onto observer.states, and the chain is then wrapped
 * with ConnectivityRetry and PlayerErrorHandler.
 */
package com.garlano.mytunerlib.connectivity.flow.network

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.garlano.ituner.media.player.PlayerErrorHandler
import com.garlano.ituner.media.player.cast.CastFlowMapper
import com.garlano.ituner.media.service2.dependencies.metadata.TransformingFlow
import com.garlano.mytunerlib.catalog.ValueMapper
import com.garlano.mytunerlib.crash.ConnectivityRetry
import com.garlano.mytunerlib.network.CellularTransformer
import com.garlano.mytunerlib.network.state.CellularStateMapper
import com.garlano.mytunerlib.network.state.transport.WifiTransformer
import com.garlano.mytunerlib.network.state.transport.model.CellularDetailsExtractor
import com.garlano.mytunerlib.network.state.transport.model.WifiDetailsExtractor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.v
import kotlinx.coroutines.flow.x

internal class NetworkMonitorJob(private val observer: NetworkObserver) {
    suspend fun run() {
        // Cellular request with internet capability; the pair of WifiTransformer and
        // WifiDetailsExtractor.CELLULAR goes to the callback factory.
        val cellularFlow =
            IndexedFlow(
                CastFlowMapper(
                    observer.observeNetwork(
                        NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                        WifiTransformer to WifiDetailsExtractor.CELLULAR
                    ),
                    10
                ),
                0
            )

        // Wi-Fi request likewise, paired with CellularTransformer and WifiDetailsExtractor.WIFI.
        val wifiFlow =
            IndexedFlow(
                CastFlowMapper(
                    observer.observeNetwork(
                        NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                        CellularTransformer to WifiDetailsExtractor.WIFI
                    ),
                    10
                ),
                2
            )

        // NetworkRequest.Builder includes NOT_VPN by default, so it must be removed or VPN
        // networks would never match.
        val vpnFlow =
            CastFlowMapper(
                observer.observeNetwork(
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    CellularDetailsExtractor to CellularStateMapper
                ),
                10
            )

        val mergedFlow =
            x(
                v(
                    TransformingFlow(
                        merge(cellularFlow, wifiFlow, IndexedFlow(vpnFlow, 1)),
                        NetworkEmitJob(observer)::emitState,
                        9
                    ),
                    ConnectivityRetry(observer, null)
                ),
                PlayerErrorHandler(
                    ValueMapper.MAPPER_23,
                    null
                )
            )

        // Collecting with no action only drives the chain; states reach observers through
        // emitState, not here.
        mergedFlow.collect()
    }
}
