package com.garlano.mytunerlib.ble.scan

import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.channels.Channel

/**
 * Forwards non-empty batches of [AutoScannedDevice] from the merged scan flows to the channel.
 */
class BatchForwarder(
	private val channel: Channel<List<AutoScannedDevice>>,
) : suspend (List<AutoScannedDevice>) -> Unit {
	override suspend fun invoke(items: List<AutoScannedDevice>) {
		// Empty batches are skipped. send suspends while the channel is full, slowing the merged
		// sources.
		if (items.isNotEmpty()) {
			channel.send(items)
		}
	}
}
