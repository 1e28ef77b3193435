/*
 * Looks up one product's one-time purchase price. It queries product details through the checker's
 * billing client, suspends until the listener's deferred completes, and maps the first result's
 * one-time offer to a ProductPrice, returning null whenever a step yields nothing.
 */
package com.garlano.coreprovider.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.garlano.coreprovider.billing.model.ProductPrice

import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

class ProductPriceTask(
    @JvmField val checker: PurchaseChecker,
    @JvmField val params: QueryProductDetailsParams,
    @JvmField val productId: String,
) {
    suspend fun run(): ProductPrice? {
        val billingClient = checker.billingClient
        val deferred = CompletableDeferred<ProductDetailsResult>()
        val listener = com.google.firebase.platforminfo.c(10, false)
        listener.b_4 = deferred
        billingClient.queryProductDetailsAsync(params) { result, list -> listener.x(result, list) }
        // Suspends until the deferred held by the listener is completed; nothing here sets a
        // timeout.
        val response = deferred.await()
        // Response code 2: billing service unavailable
        if (response.billingResult.responseCode == 2) {
            return null
        }
        // Only the first entry counts, and a null or empty list logs and gives null.
        val details: ProductDetails? = response.productDetailsList?.firstOrNull()
        if (details == null) {
            Timber.e("SKU ${productId} doesn't exist, ignoring purchase")
            return null
        }
        // Gives null when the product has no one-time offer; the price stays in micros, so 990000
        // means 0.99 of the currency.
        return details.oneTimePurchaseOfferDetails?.let { offer ->
            ProductPrice(productId, offer.priceAmountMicros, offer.priceCurrencyCode)
        }
    }
}
