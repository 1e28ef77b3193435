package com.garlano.mytuner.dataprovider.helpers

import android.content.BroadcastReceiver
import android.content.Context

/** The favourites and recents screen's name for the registration of its event receiver ([BroadcastHelper]). */
object LocalBroadcastHelper {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, actions: Array<String>) =
        BroadcastHelper.register(context, receiver, actions)

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) = BroadcastHelper.unregister(context, receiver)
}
