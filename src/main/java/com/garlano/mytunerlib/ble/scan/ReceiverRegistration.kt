/*
 * Registers a broadcast receiver for one intent action inside a callbackFlow and keeps it
 * registered until the flow closes. ActionReceiver checks the action and launches a
 * ReceiverBatchSender on the producer scope for each intent. That sender parses the intent under
 * this registration's mutex and trySends any non-empty batch. If registration or either callback
 * throws, the flow is closed with that exception, and awaitClose then unregisters only a receiver
 * that was actually registered.
 */
package com.garlano.mytunerlib.ble.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.widget.w
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.sync.Mutex

/**
 * Producer body for a callbackFlow. Registers a [BroadcastReceiver] for [action], reports the
 * registration, forwards parsed intents and unregisters when the flow closes.
 * @property action Intent action to register.
 */
class ReceiverRegistration(
	private val action: String,
	private val contextHolder: w,
	private val block: suspend (Intent, Long) -> List<AutoScannedDevice>,
	private val onRegistered: () -> Unit,
	private val onReceived: (BroadcastReceiver) -> Unit,
) : suspend (ProducerScope<List<AutoScannedDevice>>) -> Unit {
	override suspend fun invoke(producerScope: ProducerScope<List<AutoScannedDevice>>) {
		// One mutex per registration makes parsing of this receiver's intents run one at a time,
		// even though each intent gets its own coroutine.
		val mutex = Mutex()
		val receiver = ActionReceiver(action, contextHolder, producerScope, mutex, block)
		// Guards the unregister in awaitClose, because unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		var registered = false
		runCatching {
			val ctx = contextHolder.b_4 as Context
			val filter = IntentFilter(action)
			// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older levels use
			// the two-argument overload, which has no flag parameter.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
			} else {
				ctx.registerReceiver(receiver, filter)
			}
			// Set before the callbacks run, so the receiver is still unregistered if onRegistered
			// or onReceived throws.
			registered = true
			onRegistered()
			onReceived(receiver)
		}.onFailure { exception ->
			producerScope.close(exception)
		}
		// Suspends until the flow is cancelled or closed, including by the failure branch above.
		producerScope.awaitClose { if (registered) (contextHolder.b_4 as Context).unregisterReceiver(receiver) }
	}
}
