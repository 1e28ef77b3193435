package com.garlano.mytunerlib.continuations

import java.util.ArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

// Completes fanOut with the first random value from range that is not in seen
suspend fun CoroutineScope.pollingSuspend(range: IntRange, seen: ArrayList<Int>, fanOut: CompletableDeferred<Int>) {
    // Spins until cancelled if every value in range is already in seen, so fanOut may never
    // complete. An empty range makes random() throw.
    while (isActive) {
        val candidate = range.random()

        if (candidate !in seen) {
            fanOut.complete(candidate)
            return
        } else {
            // Lets other coroutines run and cancellation take effect between draws.
            yield()
        }
    }
}
