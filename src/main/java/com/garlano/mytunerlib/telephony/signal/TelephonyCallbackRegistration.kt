/*
 * Registers a CallbackAdapter with the TelephonyManager; the adapter passes non-empty lists into
 * the producer channel. The producer then suspends in awaitClose, which runs an
 * UnregisterCallbackAction when the channel closes or is cancelled.
 */
package com.garlano.mytunerlib.telephony.signal

import android.telephony.TelephonyManager
import com.garlano.mytunerlib.background.UnregisterCallbackAction
import com.garlano.mytunerlib.cell.async.CallbackAdapter
import com.garlano.mytunerlib.network.NetworkProbe
import com.criteo.publisher.adview.l
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.concurrent.ExecutorService

class TelephonyCallbackRegistration(
    private val registry: NetworkProbe
) {
    suspend operator fun invoke(channel: ProducerScope<Any?>) {
        val adapter = CallbackAdapter(ListSendLambda(channel))
        // Any failure here, including a bad cast of primary, extra or b_4, closes the channel with
        // that exception.
        runCatching {
            val primary = registry.primary as l
            val executor = registry.extra as ExecutorService
            // If b_4 is null, registration is skipped and the channel stays open.
            val tm = primary.b_4 as TelephonyManager?
            tm?.registerTelephonyCallback(executor, adapter)
        }.onFailure { channel.close(it) }
        // The action is built even when registration failed or was skipped.
        val action = UnregisterCallbackAction(7, registry, adapter)
        channel.awaitClose(action)
    }
}
