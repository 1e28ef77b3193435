/*
 * Declares the billing contract of connecting, disconnecting and launching in-app purchases. It
 * keeps a PurchaseListener registry, exposed read-only through purchaseListeners, and getComponent
 * returns a BillingModuleImpl.
 */
package com.garlano.coreprovider.billing

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.garlano.coreprovider.billing.model.AppSkuPrice

abstract class BillingModule {

    /**
     * purchaseListeners returns this same list typed as List, so it is a live view, not a copy.
     */
    private val mutablePurchaseListeners: MutableList<PurchaseListener> = ArrayList()
    val purchaseListeners: List<PurchaseListener>
        get() = mutablePurchaseListeners

    /**
     * Adding an already registered listener does nothing, so each listener, judged by equals,
     * appears at most once.
     */
    fun addPurchaseListener(listener: PurchaseListener) {
        if (!mutablePurchaseListeners.contains(listener)) {
            mutablePurchaseListeners.add(listener)
        }
    }

    fun removePurchaseListener(listener: PurchaseListener) {
        mutablePurchaseListeners.remove(listener)
    }

    interface InitListener {
        fun onInit(isBillingSetup: Boolean)
    }

    interface PurchaseListener {
        fun onAppPurchased(purchasedSku: AppSkuPrice, purchaseSuccessful: Boolean)
    }

    abstract fun connect(listener: InitListener)
    abstract fun disconnect()

    abstract fun purchaseInApp(activity: FragmentActivity, productId: String)

    abstract val isInitialized: Boolean

    companion object {

        @JvmStatic
        fun getComponent(application: Application,
                         skuDetails: List<String>,
                         publicKey: String): BillingModule {
            return BillingModuleImpl(application, skuDetails, publicKey)
        }
    }

}
