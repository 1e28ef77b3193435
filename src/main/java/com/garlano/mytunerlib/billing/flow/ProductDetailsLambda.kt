/*
 * Delegates to startPurchase, passing the request code and request through unchanged and returning
 * its Result.
 */
package com.garlano.mytunerlib.billing.flow

import com.garlano.mytunerlib.request.billing.model.ProductRequest

internal suspend fun ProductDetailsLambda(manager: PlayBillingRepository, requestCode: Int, request: ProductRequest): Result<Unit> {
    return manager.startPurchase(requestCode, request)
}
