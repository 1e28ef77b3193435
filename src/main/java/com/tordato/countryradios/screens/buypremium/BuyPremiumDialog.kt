package com.tordato.countryradios.screens.buypremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.garlano.ituner.MainApplication
import com.tordato.countryradios.databinding.DialogBuyPremiumBinding
import kotlinx.coroutines.launch

/**
 * Offers the premium upgrade (no ads, equalizer): asks the store for the product's price, shows it
 * with a buy button that starts the store's purchase, or a message when the store does not answer.
 */
class BuyPremiumDialog : DialogFragment() {

    val purchaseCheckerLazy = lazy { MainApplication.instance.billingManager }
    var binding: DialogBuyPremiumBinding? = null
    private var product: ProductDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBuyPremiumBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.progress.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
        binding.priceLayout.visibility = View.INVISIBLE
        binding.button.visibility = View.INVISIBLE
        binding.button.setOnClickListener { buy() }
        viewLifecycleOwner.lifecycleScope.launch {
            val details = runCatching {
                val params = QueryProductDetailsParams.newBuilder().setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build()
                    )
                ).build()
                purchaseCheckerLazy.value.billingClient.queryProductDetails(params).productDetailsList?.firstOrNull()
            }.getOrNull()
            val shown = this@BuyPremiumDialog.binding ?: return@launch
            shown.progress.visibility = View.INVISIBLE
            val price = details?.oneTimePurchaseOfferDetails?.formattedPrice
            if (price == null) {
                shown.errorText.visibility = View.VISIBLE
                return@launch
            }
            product = details
            shown.priceText.text = price
            shown.priceLayout.visibility = View.VISIBLE
            shown.button.visibility = View.VISIBLE
        }
    }

    fun buy() {
        val details = product ?: return
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
        ).build()
        purchaseCheckerLazy.value.billingClient.launchBillingFlow(requireActivity(), params)
        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The store's product of the premium upgrade. */
        const val PRODUCT_ID = "pro_upgrade"
    }
}
