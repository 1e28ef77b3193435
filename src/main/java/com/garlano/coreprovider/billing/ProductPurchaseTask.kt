/*
 * Starts a purchase flow for the product that params queries. It fetches product details and
 * suspends for the answer. If the billing service is unavailable, it reports this on the UI
 * thread. Only while the activity is resumed does it cache the one-time price and launch the
 * billing flow with the first product's details. The log text and the cache key are fixed to
 * pro_upgrade, whatever product params names.
 */
package com.garlano.coreprovider.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.billing.model.ProductPrice

import kotlinx.coroutines.CompletableDeferred

import java.util.ArrayList
import java.util.Collections
import timber.log.Timber

class ProductPurchaseTask(
    @JvmField val checker: PurchaseChecker,
    @JvmField val params: QueryProductDetailsParams,
    @JvmField val activity: FragmentActivity,
) {
    suspend fun run() {
        val billingClient = checker.billingClient
        val deferred = CompletableDeferred<ProductDetailsResult>()
        val listener = com.google.firebase.platforminfo.c(10, false)
        listener.b_4 = deferred
        billingClient.queryProductDetailsAsync(params) { result, list -> listener.x(result, list) }
        // Suspends until the listener's deferred completes; response codes other than 2 are not
        // checked and go on to the list check.
        val response = deferred.await()
        // Response code 2: billing service unavailable
        if (response.billingResult.responseCode == 2) {
            // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise
            // posts it there.
            activity.runOnUiThread(AdCallbackRunnable(3, activity, "Billing service unavailable"))
            return
        }
        val details: ProductDetails? = response.productDetailsList?.firstOrNull()
        if (details == null) {
            Timber.e("SKU pro_upgrade doesn't exist, ignoring purchase")
            return
        }
        // If the activity is not resumed, the task ends without caching the price, launching the
        // flow, or logging anything.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val offer = details.oneTimePurchaseOfferDetails
            if (offer != null) {
                // Cached under the fixed key even when params named another product, and skipped
                // when there is no one-time offer.
                checker.productCache["pro_upgrade"] = ProductPrice("pro_upgrade", offer.priceAmountMicros, offer.priceCurrencyCode)
            }
            val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            builder.setProductDetails(details)
            // A one-time offer carries no offer token in this billing client; the builder's build()
            // requires one only for a subscription (whose offers have them), so the flow is never
            // launched without it.
            details.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { builder.setOfferToken(it) }
            val productParams = builder.build()
            val flowBuilder = BillingFlowParams.newBuilder()
            val list = Collections.singletonList(productParams)
            // Copies the singleton list into a mutable ArrayList before handing it to the builder.
            flowBuilder.setProductDetailsParamsList(ArrayList(list))
            val flowParams = flowBuilder.build()
            // The BillingResult returned by the launch is not inspected.
            checker.billingClient.launchBillingFlow(activity, flowParams)
        }
    }
}
