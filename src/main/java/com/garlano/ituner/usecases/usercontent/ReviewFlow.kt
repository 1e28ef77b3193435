package com.garlano.ituner.usecases.usercontent

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The request for the user's review that an added favourite raises (updateUserContentCoroutine),
 * emitted on [requests]; nothing in the app collects them, so they go unheard.
 */
class ReviewFlow {
    val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun trigger() {
        requests.tryEmit(Unit)
    }
}
