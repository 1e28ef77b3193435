package com.garlano.ituner.application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlaybackPollLoop {
  // Waits while the flag stays set, checking every 300ms for at most 3s
  val pollPlayback: suspend CoroutineScope.() -> Any? = {
    var elapsed = 0L
    while (org.slf4j.helpers.h.f) {
      delay(300)
      elapsed += 300
      // Ten 300ms waits reach 3000, so the loop ends after ten delays.
      if (elapsed >= 3000) break
    }
    org.slf4j.helpers.h.e
  }
}
