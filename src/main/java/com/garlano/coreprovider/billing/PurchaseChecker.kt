/*
 * Checks whether the user owns any of a fixed set of product ids through the Play Billing client,
 * and reports the result on the main thread. checkAndNotify drives the flow. It first asks for
 * current in-app purchases, and only when that query succeeds with no match does it fall back to
 * the subscription purchase history. getProduct fetches product details separately and caches them
 * per id. The billing client, the coroutine scope and the listener list are shared mutable state,
 * and getProduct gives null while the scope is unset.
 */
package com.garlano.coreprovider.billing

import android.content.pm.ApplicationInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.garlano.coreprovider.billing.model.BillingProduct
import com.garlano.ituner.MainApplication
import com.garlano.ituner.MainThreadPoster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class PurchaseChecker(
    val context: MainApplication,
    productIdList: ArrayList<String>,
    val productType: String
) {
    val listeners = ArrayList<MainThreadPoster>()
    /**
     * Set form of the ids, so duplicates collapse; both purchase checks test their product ids
     * against it.
     */
    val productIds = productIdList.toSet()
    /**
     * Only getProduct fills this, and only with found products, so an id with no match is queried
     * again on the next call.
     */
    val productCache = ConcurrentHashMap<String, BillingProduct>()

    /**
     * While this is null, getProduct returns null without querying or caching anything.
     */
    var scope: CoroutineScope? = null

    lateinit var healthInfo : com.google.firebase.platforminfo.c

    val inventoryListener = com.airbnb.lottie.network.d(this, 13)

    val retryCallback = androidx.core.view.inputmethod.a_2(this, 26)

    /**
     * Built here unconnected, so a screen that asks for it before (or without) a connection finds
     * one that is not ready; the application replaces it and connects when a billing key is set.
     */
    var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(retryCallback)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun addListener(listener: MainThreadPoster) {
        // Keeps each listener at most once, so a repeated add does nothing and a single remove
        // detaches it.
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MainThreadPoster) {
        listeners.remove(listener)
    }

    // Some screens' names for addListener and removeListener.
    fun addActivable(listener: MainThreadPoster) = addListener(listener)

    fun removeActivable(listener: MainThreadPoster) = removeListener(listener)

    /**
     * Answers from the cache first; otherwise it asks for the id as an in-app product on the
     * Default dispatcher and keeps only the entry whose id matches exactly.
     */
    suspend fun getProduct(productId: String): BillingProduct? {
        productCache[productId]?.let { return it }

        val skuDetailsParams = QueryProductDetailsParams.Product.newBuilder().run {
            setProductId(productId); setProductType("inapp"); build()
        }
        val flowParams = QueryProductDetailsParams.newBuilder().apply { setProductList(listOf(skuDetailsParams)) }
        val skuDetailsParamsResult = flowParams.build()
        return scope?.async(Dispatchers.Default) {
            billingClient.queryProductDetails(skuDetailsParamsResult).productDetailsList
                ?.firstOrNull { it.productId == productId }
                ?.let { BillingProduct(it) }
        }?.await()?.also {
            productCache[productId] = it
        }
    }

    /**
     * Returns false on debuggable builds, and null when the subscription history query fails or
     * gives no record list. Otherwise it returns whether any recorded product id is in productIds.
     */
    private suspend fun hasPurchasesInHistory(): Boolean? { return if (isAlphaOrBeta()) {
        // Debuggable builds never look at the full purchase history
        false
    } else {
        val startTime = System.nanoTime()
        val result = billingClient.run { queryPurchaseHistory(BillingClient.SkuType.SUBS) }
        val stopTime = System.nanoTime()
        // Converts nanoseconds to milliseconds, so 2,500,000 ns logs as 2.5 ms.
        val elapsedTime = (stopTime - startTime) / 1000000.0
        Timber.i("Init querying purchases (FULL_HISTORY) elapsed time: $elapsedTime ms")

        when {
            // Response code 0 is the billing library's OK. Any other code ends the check with null
            // rather than false, so the caller can tell a failure from no purchase.
            result.billingResult.responseCode == 0 -> Timber.d("Query full inventory SUCCESS")
            else -> {
                Timber.w("Billing client was null or result code (${result.billingResult.responseCode}) was bad - quitting")
                return null
            }
        }

        result.purchaseHistoryRecordList?.run {
            val oldProductIds = map { purchaseRecord ->
                // A record lists its products either as an array or as a single id
                val recordProductIds = ArrayList<String>()
                // Ids come from the record's raw JSON, and a record with neither key adds nothing.
                // Flatten then merges all lists, so [[a,b],[],[c]] becomes [a,b,c].
                val json = org.json.JSONObject(purchaseRecord.originalJson)
                if (json.has("productIds")) {
                    val array = json.optJSONArray("productIds")
                    if (array != null) {
                        for (index in 0 until array.length()) {
                            recordProductIds.add(array.optString(index))
                        }
                    }
                } else if (json.has("productId")) {
                    recordProductIds.add(json.optString("productId"))
                }
                recordProductIds
            }.flatten()

            oldProductIds.any { productId -> productIds.contains(productId) }
        } ?: run {
            Timber.w("Purchase history record was null - quitting")
            return null
        }
    } }

    private suspend fun hasRecentPurchases(): Boolean? {
        val startTime = System.nanoTime()
        val result = billingClient.run {
            queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build())
        }
        val stopTime = System.nanoTime()
        val elapsedTime = (stopTime - startTime) / 1000000.0
        Timber.i("Init querying purchases (RECENT) elapsed time: $elapsedTime ms")

        if (result.billingResult.responseCode == 0) {
            Timber.d("Query recent inventory SUCCESS")
        } else {
            Timber.w("Billing client was null or result code (${result.billingResult.responseCode}) was bad - quitting")
            return null
        }

        // Only purchases in state 1, the library's purchased state, count; pending ones are
        // dropped before the product ids are checked.
        return result.purchasesList
            .filter { it.purchaseState == 1 }
            .run {
                map { it.products }
                    .flatten()
                    .any { productIds.contains(it) }
            }
    }

    /**
     * The infix and binds tighter than !=, so this tests the masked debuggable bit.
     */
    private fun isAlphaOrBeta(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        /** The application's one checker. */
        @JvmStatic
        fun getInstance(): PurchaseChecker = MainApplication.instance.billingManager

        suspend fun checkAndNotify(checker: PurchaseChecker) {

            // A failed recent query ends the whole check here without trying the history.
            val hasRecent = checker.hasRecentPurchases() ?: return
            // A match posts its action on the main thread and returns, so the history is never
            // queried after a hit.
            hasRecent.takeIf { it }?.let {
                val onPurchased = androidx.lifecycle.c0(checker, 9)
                GlobalScope.launch(Dispatchers.Main) { onPurchased() }
                return
            }

            // Only reached when recent purchases had no match. A null history result posts
            // nothing, while true and false (false on every debuggable build) both go to
            // BillingStateAction.
            checker.hasPurchasesInHistory()?.let {
                val stateAction = BillingStateAction(checker, it)
                GlobalScope.launch(Dispatchers.Main) { stateAction() }
            }
        }
    }
}
