package com.garlano.ituner.usecases.usercontent

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The request for the user's review that an added favourite raises (updateUserContentCoroutine),
 * offered through [requests]; nothing in the app collects it.
 */
class ReviewFlow {
    val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun trigger() {
        requests.tryEmit(Unit)
    }
}
