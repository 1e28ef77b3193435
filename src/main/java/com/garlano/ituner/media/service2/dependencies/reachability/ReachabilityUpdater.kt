/*
 * Stores a reachability result in the shared flag callback.b_4, asking callback.h() for it only
 * while the application reports a network connection.
 */
package com.garlano.ituner.media.service2.dependencies.reachability

import androidx.webkit.internal.s
import com.garlano.ituner.MainApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReachabilityUpdater(private val callback: s) {
  suspend operator fun invoke() {

    // Stays false when there is no connection, when the application instance is null or when the
    // check throws, so the flag is cleared rather than left stale.
    var probe = false

    try {
      if (MainApplication.instance!!.isNetworkConnected) {
        probe = callback.h()
      }
    } catch (e: Exception) {
      // Ignored
    }

    (callback.b_4 as AtomicBoolean).set(probe)

    withContext(Dispatchers.Main) {
      // No-Op
    }
  }
}
