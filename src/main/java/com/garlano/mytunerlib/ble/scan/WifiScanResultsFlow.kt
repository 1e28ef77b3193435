/*
 * Produces Wi-Fi device batches. If holder.R0() returns a snapshot, every result in it is mapped
 * through com.google.firebase.b.q and the list is emitted once, provided it is non-empty. If there
 * is no snapshot but CHANGE_WIFI_STATE is granted, it registers a receiver for SCAN_RESULTS and
 * forwards its batches until that flow ends. With neither, it completes without emitting.
 */
package com.garlano.mytunerlib.ble.scan

import android.content.Context
import androidx.appcompat.widget.w
import com.android.billingclient.api.f
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import com.garlano.mytunerlib.diagnostics.ErrorReporter
import com.garlano.mytunerlib.scanner.ScanConfig
import com.garlano.player.playlist.parser.PermissionHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

/**
 * Flow body for Wi-Fi scan results: emits the already available results, or, if there are none,
 * listens for new scan results when the app may change the Wi-Fi state.
 */
class WifiScanResultsFlow(
	private val holder: w,
	private val scanner: f,
	private val delayMillis: Long,
) : suspend (FlowCollector<List<AutoScannedDevice>>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<List<AutoScannedDevice>>) {
		val latest: WifiScanSnapshot? = holder.R0()
		if (latest != null) {
			val wifiResults = latest.results
			val timestampMs = latest.timestampMillis

			// A single failing result aborts the whole map, so the entire snapshot becomes an
			// empty list rather than a partial one.
			val transformedResults = runCatching {
				wifiResults.map { scanResult ->
					val config = holder.c_3 as ScanConfig
					System.currentTimeMillis()
					val source = config.source
					val timestampMillis = System.currentTimeMillis()
					// Each mapping call receives the snapshot's timestamp along with the config
					// source and the current time, both read per result.
					com.google.firebase.b.q(scanResult, source, timestampMs, true, timestampMillis)
				}
			}
			// The failure is reported and not rethrown, so the merged scan keeps running without
			// this batch.
			transformedResults.exceptionOrNull()?.let { ErrorReporter.report(it) }
			val mappedDevices: List<AutoScannedDevice> = transformedResults.getOrNull() ?: emptyList()

			if (mappedDevices.isNotEmpty()) {
				collector.emit(mappedDevices)
			}
		} else if (PermissionHelper.hasPermission(
				holder.b_4 as Context,
				"android.permission.CHANGE_WIFI_STATE",
			)
		) {
			val onReceived = ReceiverCallback(holder, 1)
			val parser = WifiScanResultsParser(holder, scanner, delayMillis)
			// Unlike Bluetooth discovery, this registration uses the holder's f_3 as its
			// ScanStarter.
			val receiverStream = callbackFlow<List<AutoScannedDevice>>(
				ReceiverRegistration(
					"android.net.wifi.SCAN_RESULTS",
					holder,
					parser,
					holder.f_3 as ScanStarter,
					onReceived,
				),
			)
			// Suspends for the life of the receiver flow, which ends only when it is cancelled or
			// closed by a registration failure.
			collector.emitAll(receiverStream)
		}
	}
}
