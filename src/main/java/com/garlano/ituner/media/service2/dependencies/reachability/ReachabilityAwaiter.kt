/*
 * Checks internet reachability by resolving two public host names at the same time on the IO
 * dispatcher and reporting the lookup that finishes first.
 */
package com.garlano.ituner.media.service2.dependencies.reachability

import androidx.webkit.internal.s
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import java.net.InetAddress
import timber.log.Timber

internal class ReachabilityAwaiter(private val source: s) {
  private suspend fun ping(host: String): Boolean = withContext(Dispatchers.IO) {
    try {
      val ip = InetAddress.getByName(host)
      // A lookup counts as success when the name resolves to an address with a non-empty host
      // name; a resolution failure throws, is logged and becomes false.
      ip.hostName.isNotEmpty()
    } catch (e: Exception) {
      Timber.w("${e::class.java.simpleName}: ${e.message}")
      false
    }
  }

  // Resolves both hosts in parallel and returns whichever answer arrives first
  suspend operator fun invoke() = coroutineScope {
    val defGoogle = async {
      ping("google.com")
    }
    val defBaidu = async {
      ping("baidu.com")
    }
    // select takes whichever result completes first even if it is false, so a quick failure on one
    // host beats a slower success on the other.
    val result = select {
      defGoogle.onAwait { it }
      defBaidu.onAwait { it }
    }
    defGoogle.cancel()
    defBaidu.cancel()
    return@coroutineScope result
  }
}
