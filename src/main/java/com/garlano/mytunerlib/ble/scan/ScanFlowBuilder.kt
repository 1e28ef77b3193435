/*
 * Builds one flow per scan type and merges them. The BLE flow uses BleScanProducer, classic
 * discovery uses a receiver for the FOUND action, and Wi-Fi uses WifiScanResultsFlow. A type that
 * is disabled, or whose permission is missing, contributes an empty flow instead. Each batch goes
 * through BatchForwarder into the shared channel. An exception from any source goes to
 * ScanErrorHandler tagged SCAN and ends the collection; otherwise invoke returns once every merged
 * flow completes.
 */
package com.garlano.mytunerlib.ble.scan

import android.content.Context
import android.os.Build
import androidx.appcompat.widget.w
import com.android.billingclient.api.f
import com.garlano.ituner.media.player.ScanErrorHandler
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import com.garlano.mytunerlib.core.ErrorTag
import com.garlano.mytunerlib.entities.scan.ScanType
import com.garlano.mytunerlib.scanner.ScanConfig
import com.garlano.player.playlist.parser.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Combines the enabled scan sources (BLE scan, Bluetooth discovery, Wi-Fi scan results),
 * forwards every batch to the channel and collects until the sources complete.
 */
class ScanFlowBuilder(
	private val holder: w,
	private val scanner: f,
	private val delayMillis: Long,
	private val channel: Channel<List<AutoScannedDevice>>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val enabledTypes = (holder.c_3 as ScanConfig).enabledTypes
		val context = holder.b_4 as Context
		// Starts as the empty fallback for both Bluetooth flows, which capture its value before it
		// may be reassigned to the Wi-Fi flow further down.
		var noScan: Flow<List<AutoScannedDevice>> = emptyFlow()

		val bleScan: Flow<List<AutoScannedDevice>> =
			if (ScanType.BLE in enabledTypes) {
				val sdk = Build.VERSION.SDK_INT
				// On API 31 and above only BLUETOOTH_SCAN is checked; below 31 only
				// BLUETOOTH_ADMIN is checked. For example, on sdk 30 the first clause is true and
				// the result depends on BLUETOOTH_ADMIN.
				if ((sdk < 31 || PermissionHelper.hasPermission(context, "android.permission.BLUETOOTH_SCAN")) &&
					(sdk >= 31 || PermissionHelper.hasPermission(context, "android.permission.BLUETOOTH_ADMIN"))
				) {
					try {
						// callbackFlow is cold, so BleScanProducer starts only when merge collects
						// this flow.
						callbackFlow<List<AutoScannedDevice>>(BleScanProducer(holder, scanner, delayMillis))
					} catch (e: SecurityException) {
						noScan
					}
				} else {
					noScan
				}
			} else {
				noScan
			}

		val bluetoothDiscovery: Flow<List<AutoScannedDevice>> =
			if (ScanType.BLUETOOTH_CLASSIC in enabledTypes) {
				val sdk = Build.VERSION.SDK_INT
				if ((sdk < 31 || PermissionHelper.hasPermission(context, "android.permission.BLUETOOTH_SCAN")) &&
					(sdk >= 31 || PermissionHelper.hasPermission(context, "android.permission.BLUETOOTH_ADMIN"))
				) {
					val onReceived = ReceiverCallback(holder, 0)
					val parser = BluetoothFoundParser(holder, scanner, delayMillis)
					// The holder's e_3, cast to ScanStarter, is called once registration succeeds.
					// ReceiverCallback then receives the registered receiver.
					callbackFlow<List<AutoScannedDevice>>(
						ReceiverRegistration(
							"android.bluetooth.device.action.FOUND",
							holder,
							parser,
							holder.e_3 as ScanStarter,
							onReceived,
						),
					)
				} else {
					noScan
				}
			} else {
				noScan
			}

		// Only ACCESS_WIFI_STATE is checked here; WifiScanResultsFlow checks CHANGE_WIFI_STATE
		// itself before listening for new results.
		if (ScanType.WIFI in enabledTypes &&
			PermissionHelper.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")
		) {
			noScan = flow<List<AutoScannedDevice>>(WifiScanResultsFlow(holder, scanner, delayMillis))
		}

		// merge collects all three sources concurrently. BatchForwarder drops empty batches and
		// suspends on send while the buffered channel is full.
		merge(bleScan, bluetoothDiscovery, noScan)
			.onEach(BatchForwarder(channel))
			.catch(ScanErrorHandler(ErrorTag.SCAN))
			.collect()
	}
}
