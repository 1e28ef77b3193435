/*
 * Connects the producer and the consumer. ScanFlowBuilder runs in a child coroutine and fills the
 * channel, while this coroutine drains the channel into the collector.
 */
package com.garlano.mytunerlib.ble.scan

import androidx.appcompat.widget.w
import com.android.billingclient.api.f
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

/**
 * Launches the scan sources into [channel] and re-emits everything received on it to [collector].
 */
class ScanFlowLauncher(
	private val collector: FlowCollector<List<AutoScannedDevice>>,
	private val channel: Channel<List<AutoScannedDevice>>,
	private val holder: w,
	private val scanner: f,
	private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Launched rather than called directly, so that draining starts at once. A direct call
		// would stall the builder once the buffer filled with no reader.
		scope.launch(block = ScanFlowBuilder(holder, scanner, delayMillis, channel))
		// Returns only when the channel is closed or this coroutine is cancelled, for example by
		// the surrounding timeout.
		collector.emitAll(channel)
	}
}
