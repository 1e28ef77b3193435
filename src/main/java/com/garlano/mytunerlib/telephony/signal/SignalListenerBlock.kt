/*
 * Each call to create builds a new SignalListener bound to the given producer channel.
 */
package com.garlano.mytunerlib.telephony.signal

import kotlinx.coroutines.channels.ProducerScope

class SignalListenerBlock(
    private val channel: ProducerScope<Any?>
) {
    fun create(): SignalListener {
        return SignalListener(channel)
    }
}
