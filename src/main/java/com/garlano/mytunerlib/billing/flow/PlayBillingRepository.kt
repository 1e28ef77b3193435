/*
 * Implements BillingRepository around a client object built in the constructor: it reads products
 * from the file store, exposes a flow per product, and starts purchase flows. When startObservers
 * is true, the init block queues a connect-with-timeout callback on the shared launcher and
 * launches collectors for purchase updates and connection state. refreshProducts fans out over the
 * lazily indexed product map and calls startPurchase once per product, all concurrently. The store
 * must therefore be readable by the time productMapLazy is first read.
 */
package com.garlano.mytunerlib.billing.flow

import android.content.Context
import androidx.appcompat.widget.w
import androidx.datastore.core.v
import com.android.billingclient.ktx.a_2
import com.garlano.ituner.media.player.cast.CastFlowMapper
import com.garlano.ituner.media.service2.dependencies.metadata.TransformingFlow
import com.garlano.mytunerlib.billing.BillingRepository
import com.garlano.mytunerlib.di2.AppConfig
import com.garlano.mytunerlib.core.tasks.ScopedCallback
import com.garlano.mytunerlib.data.RemoteConfig
import com.garlano.mytunerlib.database.dao.FileDao
import com.garlano.mytunerlib.request.location.ProductCache
import com.garlano.mytunerlib.request.location.ProductDetailsLoader
import com.garlano.mytunerlib.request.location.ProductFlowLoader
import com.garlano.mytunerlib.request.location.ProductStateLoader
import com.garlano.mytunerlib.request.billing.model.ProductRequest
import com.garlano.mytunerlib.tracking.EventTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.i0

class PlayBillingRepository(
    private val context: Context,
    private val config: RemoteConfig,
    private val productStore: FileDao,
    private val eventTracker: EventTracker,
    startObservers: Boolean
) : BillingRepository {

    /**
     * Each value the client's callback reports goes to eventTracker.record with 0.01 as the first
     * argument, and startObservers is passed through unchanged.
     */
    private val billingClient = w(
        context,
        config,
        startObservers,
        { eventTracker.record(0.01, it) }
    )

    /**
     * Keys are list positions, so the first product maps to 0 and the second to 1, and these keys
     * become request codes in refreshProducts. The map is built once, on first access, so later
     * changes to the store are not seen.
     */
    internal val productMapLazy: Lazy<Map<Int, ProductRequest>> = lazy {
        getProducts().withIndex().associate { it.index to it.value }
    }

    init {
        val launcher = AppConfig.coroutineLauncher()
        // With startObservers false, no callback is queued and no collectors are launched.
        if (startObservers) {
            val callback = ScopedCallback { connectWithTimeout() }
            // Register the callback under the launcher's lock
            synchronized(launcher.lock) {
                launcher.pendingTasks.add(callback)
            }
            // The launched block passes its own scope to StartupCollectorLambda, so both
            // collectors run as children of this coroutine.
            launcher.launch {
                StartupCollectorLambda(this, this@PlayBillingRepository)
            }
        }
    }

    /**
     * Runs the purchase flow and wraps any failure in a [Result].
     */
    suspend fun startPurchase(
        requestCode: Int,
        request: ProductRequest
    ): Result<Unit> = try {
        // A throw from either call, other than cancellation, becomes a failure Result instead of propagating.
        val initParams = a_2.j(context, requestCode)
        billingClient.Q0(request, initParams, config.userId)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation working, for example when the scope in refreshProducts is
        // cancelled, instead of turning it into a failure Result.
        throw e
    } catch (t: Throwable) {
        Result.failure(t)
    }

    override fun getProducts(): List<ProductRequest> {
        // Each call reads the store again, and only productMapLazy keeps a copy.
        return productStore.database.loadProducts(55)
    }

    override fun observeProduct(request: ProductRequest): Flow<*> {
        val empty = emptyFlow<Any?>()
        try {
            // The cast throws ClassCastException if e_3 is not a ProductCache, and only
            // SecurityException is caught below.
            val productCache = billingClient.e_3 as ProductCache
            val enabled = productCache.isEnabled
            val inAppFlow: Flow<*> = if (enabled) {
                val cachedId = productCache.getCachedId(request.sku)
                val productId = request.id
                val flowType = request.amount
                // When the sku has no cached id the flow is empty, but it is still wrapped by
                // CastFlowMapper.
                val productFlow: Flow<*> = if (cachedId == null) {
                    empty
                } else {
                    i0.h(ProductDetailsLoader(productCache, cachedId, productId, flowType, null))
                }
                CastFlowMapper(productFlow, 4)
            } else if (enabled) {
                empty
            } else {
                // When the cache is disabled, the flow comes from a ProductFlowLoader that is
                // given the whole request rather than a cached id.
                i0.h(ProductFlowLoader(productCache, request, null))
            }
            // Both branches pass through the same ProductStateLoader transformation, so callers
            // get the same flow shape whichever branch ran.
            val stateLoader = ProductStateLoader(productCache, null)
            val transformed = TransformingFlow(inAppFlow, stateLoader, 9)
            return v(transformed, 3)
        } catch (e: SecurityException) {
            return empty
        }
    }

    override suspend fun refreshProducts() {
        // coroutineScope returns only after every async child started by the fetcher has finished,
        // and the per-product results are discarded.
        coroutineScope { ProductDetailsFetcher(this, this@PlayBillingRepository) }
    }

    override suspend fun connectWithTimeout() {
        // The init callback also runs this method, so a startup connection and a manual one both
        // use this timeout value.
        billingClient.O0(5060L)
    }
}
