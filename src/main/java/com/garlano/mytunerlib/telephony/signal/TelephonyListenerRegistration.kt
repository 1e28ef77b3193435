/*
 * Creates a SignalListener on the context held in registry.lazyValue and subscribes it to the
 * TelephonyManager. It then suspends in awaitClose until the channel closes or is cancelled, and
 * then runs an UnregisterCallbackAction.
 */
package com.garlano.mytunerlib.telephony.signal

import android.telephony.TelephonyManager
import com.garlano.mytunerlib.background.UnregisterCallbackAction
import com.garlano.mytunerlib.network.NetworkProbe
import com.criteo.publisher.adview.l
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class TelephonyListenerRegistration(
    private val registry: NetworkProbe
) {
    suspend operator fun invoke(channel: ProducerScope<Any?>) {
        // Reading value forces the lazy to initialize if it has not already.
        val context = (registry.lazyValue as Lazy<*>).value as kotlinx.coroutines.android.b
        // Only the listener's construction runs on that context; after it, the producer continues
        // on its own context.
        val listener = withContext(context) {
            SignalListenerBlock(channel).create()
        }
        // A failed cast or a failed listen call closes the channel with the exception. A null
        // TelephonyManager skips the subscription.
        runCatching {
            val tm = (registry.primary as l).b_4 as TelephonyManager?
            // 1024 = PhoneStateListener.LISTEN_CELL_INFO
            tm?.listen(listener, 1024)
        }.onFailure { channel.close(it) }
        val action = UnregisterCallbackAction(8, registry, listener)
        channel.awaitClose(action)
    }
}
