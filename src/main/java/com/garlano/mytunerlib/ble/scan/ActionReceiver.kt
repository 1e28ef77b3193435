package com.garlano.mytunerlib.ble.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.w
import com.garlano.mytunerlib.ble.model.AutoScannedDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * @property action Intent action filter.
 * @property channel Destination channel for emitted devices.
 * @property mutex Mutex serialising parsing per receiver.
 * @property block Parse-and-filter lambda inside the mutex.
 */
class ActionReceiver(
	private val action: String,
	holder: w,
	private val channel: ProducerScope<List<AutoScannedDevice>>,
	private val mutex: Mutex,
	private val block: suspend (Intent, Long) -> List<AutoScannedDevice>,
) : BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent?) {
		// Null arguments and any other action are ignored.
		if (context != null && intent != null && intent.action == action) {
			// Taken at receipt, before the launch, so the time reflects when the broadcast arrived
			// rather than when the mutex was acquired.
			val timestampMillis = System.currentTimeMillis()
			// Launched in the producer scope so onReceive returns at once; pending work is
			// cancelled when the flow closes.
			channel.launch(block = ReceiverBatchSender(mutex, channel, block, intent, timestampMillis))
		}
	}
}
