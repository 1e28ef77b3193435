package com.garlano.mytunerlib.ble.scan

import android.content.Intent
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the receiver's parsing block while holding the mutex and forwards a non-empty batch
 * into the producer channel.
 */
class ReceiverBatchSender(
	private val mutex: Mutex,
	private val channel: ProducerScope<List<AutoScannedDevice>>,
	private val blockFunction: suspend (Intent, Long) -> List<AutoScannedDevice>,
	private val intent: Intent,
	private val timestampMillis: Long,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Holding the mutex keeps overlapping broadcasts for one receiver from being parsed at the
		// same time.
		val emitted = mutex.withLock { blockFunction(intent, timestampMillis) }
		if (emitted.isNotEmpty()) {
			// trySend does not suspend; if the channel is closed or its buffer is full, the batch
			// is dropped.
			channel.trySend(emitted)
		}
	}
}
