/*
 * Starts one async task per entry of the repository's indexed product map, then waits for all of
 * them. It returns their Results in map order, and each task runs a purchase flow that uses the
 * product's index as its request code.
 */
package com.garlano.mytunerlib.billing.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun ProductDetailsFetcher(scope: CoroutineScope, manager: PlayBillingRepository): List<Result<Unit>> {
    val productList = manager.productMapLazy.value
        .toMutableMap() // Create stable copy

    val deferredTasks = productList.map { (requestCode, request) ->
        scope.async {
            val productDetails = ProductDetailsLambda(
                manager = manager,
                requestCode = requestCode,
                request = request
            )
            productDetails
        }
    }

    return deferredTasks.awaitAll()
}
