package com.garlano.coreprovider.billing.model

import com.android.billingclient.api.ProductDetails

/**
 * The premium product as the store prices it: its id, its price in micros and the price's
 * currency. The billing code caches it per product id, the listeners get it with each purchase
 * change and the premium offer shows its price.
 */
class PurchaseInfo(val productId: String, val priceMicros: Long, val currencyCode: String) {

    /** Reads the one-time offer of the store's product; a product with no offer has price 0. */
    constructor(details: ProductDetails) : this(
        details.productId,
        details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
        details.oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()
    )
}

typealias BillingProduct = PurchaseInfo
typealias ProductPrice = PurchaseInfo
typealias PriceDetails = PurchaseInfo
