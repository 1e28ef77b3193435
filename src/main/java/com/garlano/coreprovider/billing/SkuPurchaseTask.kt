/*
 * Runs the same purchase steps as ProductPurchaseTask, but over SkuDetails. It hands params and a
 * listener holding a deferred to billingClient.h, then suspends for the x response. It posts a
 * message when the code is 2. When lifecycle state d is q.RESUMED, it caches the price read from
 * the SkuDetails JSON and launches the flow through billingClient.f.
 */
package com.garlano.coreprovider.billing

import androidx.fragment.app.M
import androidx.lifecycle.q

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.w
import com.android.billingclient.api.x
import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.billing.model.ProductPrice
import com.garlano.ituner.media.service2.dependencies.unavailable.FlowParamsBuilder

import kotlinx.coroutines.CompletableDeferred

import org.json.JSONObject
import timber.log.Timber

class SkuPurchaseTask(
    @JvmField val checker: PurchaseChecker,
    @JvmField val params: w,
    @JvmField val activity: M,
) {
    suspend fun run() {
        val billingClient = checker.billingClient
        val deferred = CompletableDeferred<x>()
        val listener = com.android.billingclient.api.e(0, false)
        listener.b = deferred
        // The !! makes a null checker.billingClient throw before any query is sent.
        billingClient!!.h(params, listener)
        val response = deferred.await()
        // Response code 2: billing service unavailable
        if (response.a.a == 2) {
            activity.runOnUiThread(AdCallbackRunnable(3, activity, "Billing service unavailable"))
            return
        }
        // Only the first SkuDetails is used, and a null or empty list logs and returns.
        val skuDetails = response.b?.firstOrNull()
        if (skuDetails == null) {
            Timber.e("SKU pro_upgrade doesn't exist, ignoring purchase")
            return
        }
        if ((activity.lifecycle as androidx.lifecycle.C).d == q.RESUMED) {
            val json: JSONObject = skuDetails.b
            // Missing JSON fields fall back to the optString and optLong defaults instead of
            // throwing, and the key stays pro_upgrade whatever productId the JSON carries.
            checker.productCache["pro_upgrade"] = ProductPrice(
                json.optString("productId"),
                json.optLong("price_amount_micros"),
                json.optString("price_currency_code"),
            )
            val builder = FlowParamsBuilder(10, false)
            builder.updateParams = com.google.android.material.shape.e(15)
            // The flow receives a one-element list holding only this SkuDetails.
            val list = ArrayList<SkuDetails>()
            list.add(skuDetails)
            builder.skuDetailsList = list
            val flowParams = builder.build()
            checker.billingClient!!.f(activity, flowParams)
        }
    }
}
