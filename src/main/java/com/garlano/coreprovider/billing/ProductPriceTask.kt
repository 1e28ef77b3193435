package com.garlano.coreprovider.billing

import androidx.webkit.internal.s

import com.android.billingclient.api.n
import com.android.billingclient.api.o
import com.garlano.coreprovider.billing.model.ProductPrice

import kotlinx.coroutines.CompletableDeferred

class ProductPriceTask(
    @JvmField val checker: PurchaseChecker,
    @JvmField val params: s,
    @JvmField val productId: String,
) {
    /**
     * Returns null when the service is unavailable, no product comes back, or the first product
     * has no offer.
     */
    suspend fun run(): ProductPrice? {
        val billingClient = checker.billingClient
        val deferred = CompletableDeferred<o>()
        val listener = com.google.firebase.platforminfo.c(10, false)
        listener.b_4 = deferred
        billingClient!!.g(params, listener)
        val response = deferred.await()
        // Response code 2: billing service unavailable
        if (response.a.a == 2) {
            return null
        }
        // Only the first product is looked at; any others are ignored.
        val details: n? = response.b.firstOrNull()
        if (details == null) {
            timber.log.d.a.c("SKU ${productId} doesn't exist, ignoring purchase")
            return null
        }
        // The id in the result is the requested productId, not one read from details.
        return details.a()?.let { offer ->
            ProductPrice(productId, offer.a, offer.b)
        }
    }
}
