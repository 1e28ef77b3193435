package com.tordato.countryradios.screens.buypremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.j0
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.natives.ActionClickListener
import com.tordato.countryradios.databinding.DialogBuyPremiumBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Offers the premium upgrade (no ads, equalizer): its view model asks the store for the price,
 * which j0 kind 5 shows (with a reference old price) beside the buy button, or a message when the
 * store does not answer; the button starts the store's purchase.
 */
class BuyPremiumDialog : DialogFragment() {

    val purchaseCheckerLazy = lazy { MainApplication.instance.billingManager }
    var binding: DialogBuyPremiumBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBuyPremiumBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    val viewModel: BuyPremiumViewModel by viewModels { BuyPremiumFactory(purchaseCheckerLazy.value, 0) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The buy button closes the offer once, then starts the purchase.
        binding.button.setOnClickListener(ActionClickListener(3, androidx.navigation.n(6, AtomicBoolean(true), this), this))
        viewModel.state.observe(viewLifecycleOwner) { j0(this, 5).invoke(it) }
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
