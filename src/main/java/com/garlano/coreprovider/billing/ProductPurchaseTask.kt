package com.garlano.coreprovider.billing

import androidx.fragment.app.M
import androidx.lifecycle.q
import androidx.webkit.internal.s

import com.android.billingclient.api.n
import com.android.billingclient.api.o
import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.billing.model.ProductPrice
import com.garlano.ituner.media.service2.dependencies.unavailable.FlowParamsBuilder
import com.criteo.publisher.adview.l
import com.google.android.gms.internal.play_billing.zzbe

import kotlinx.coroutines.CompletableDeferred

import java.util.ArrayList
import java.util.Collections

/**
 * Queries product details for params and, if the activity is resumed, starts the purchase flow for
 * the first product.
 */
class ProductPurchaseTask(
    @JvmField val checker: PurchaseChecker,
    @JvmField val params: s,
    @JvmField val activity: M,
) {
    suspend fun run() {
        val billingClient = checker.billingClient
        val deferred = CompletableDeferred<o>()
        val listener = com.google.firebase.platforminfo.c(10, false)
        listener.b_4 = deferred
        billingClient!!.g(params, listener)
        val response = deferred.await()
        // Response code 2: billing service unavailable
        if (response.a.a == 2) {
            activity.runOnUiThread(AdCallbackRunnable(3, activity, "Billing service unavailable"))
            return
        }
        // Only the first product is used; the log text always names pro_upgrade.
        val details: n? = response.b.firstOrNull()
        if (details == null) {
            timber.log.d.a.c("SKU pro_upgrade doesn't exist, ignoring purchase")
            return
        }
        // Outside RESUMED, run returns after the query without caching or launching anything.
        if ((activity.lifecycle as androidx.lifecycle.C).d == q.RESUMED) {
            val offer = details.a()
            if (offer != null) {
                // The cache is written only when an offer exists, always under the id
                // "pro_upgrade".
                checker.productCache["pro_upgrade"] = ProductPrice("pro_upgrade", offer.a, offer.b)
            }
            val builder = l()
            builder.a = details
            // An offer token is set only when an offer exists and its token is non-null.
            if (details.a() != null) {
                val offerToken = details.a()!!.c
                if (offerToken != null) {
                    builder.b_4 = offerToken
                }
            }
            zzbe.zzc(builder.a as n, "ProductDetails is required for constructing ProductDetailsParams.")
            // Per its message, when h is set a missing offer token is rejected here, so the flow
            // is never launched.
            if ((builder.a as n).h != null) {
                zzbe.zzc(builder.b_4 as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            val productParams = com.android.billingclient.api.h(builder)
            val flowBuilder = FlowParamsBuilder(10, false)
            flowBuilder.updateParams = com.google.android.material.shape.e(15)
            // The single-item list is copied into a mutable ArrayList before it is handed to the
            // builder.
            val list = Collections.singletonList(productParams)
            flowBuilder.productDetailsParamsList = ArrayList(list)
            val flowParams = flowBuilder.build()
            checker.billingClient!!.f(activity, flowParams)
        }
    }
}
