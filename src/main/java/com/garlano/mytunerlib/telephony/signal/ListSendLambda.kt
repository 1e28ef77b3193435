/*
 * Copies each non-null, non-empty list it receives and offers the copy to a producer channel with
 * trySend, which never suspends.
 */
package com.garlano.mytunerlib.telephony.signal

import kotlinx.coroutines.channels.ProducerScope

class ListSendLambda(
    val channel: ProducerScope<Any?>
) : (List<Any?>?) -> Unit {
    override fun invoke(list: List<Any?>?) {
        val items = list?.toList()
        if (items != null && items.isNotEmpty()) {
            channel.trySend(items)
        }
    }
}
