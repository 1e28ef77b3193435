/*
 * Registers the broadcast receiver held by the owner's cell info cache, using the cache's filter
 * and context. It does nothing when the cache is missing or has no scan types.
 */
package com.garlano.mytunerlib.data

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.garlano.mytunerlib.cell2.CellInfoCache
import com.facebook.internal.d
import com.google.firebase.inappmessaging.display.internal.injection.modules.f

class ReceiverRegisterJob(private val owner: f) {
    suspend operator fun invoke() {
        val cache = owner.d_3 as CellInfoCache? ?: return
        if ((cache.scanTypes as List<*>).isEmpty()) return
        val filter = cache.timestamps as IntentFilter
        val context = cache.config as Context
        val receiver = cache.cellCache as d
        // RECEIVER_NOT_EXPORTED added in Android 13 (API 33)
        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.TIRAMISU)) {
            // On API 33 and later the receiver is registered as not exported, so other apps cannot
            // send broadcasts to it.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
