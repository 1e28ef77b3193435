package com.garlano.mytunerlib.ble.scan

import androidx.appcompat.widget.w
import com.android.billingclient.api.f
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Flow body that runs a whole scan for at most [timeoutMillis], emitting device batches as they arrive.
 */
class ScanFlowCollector(
	private val timeoutMillis: Long,
	private val holder: w,
	private val scanner: f,
	private val delayMillis: Long,
) : suspend (FlowCollector<List<AutoScannedDevice>>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<List<AutoScannedDevice>>) {
		// The buffer lets sources run ahead of a slow collector before send suspends.
		val channel = Channel<List<AutoScannedDevice>>(Channel.BUFFERED)
		// On timeout the launcher and all scan sources are cancelled, and the flow completes
		// normally instead of failing.
		withTimeoutOrNull(timeoutMillis, ScanFlowLauncher(collector, channel, holder, scanner, delayMillis))
	}
}
