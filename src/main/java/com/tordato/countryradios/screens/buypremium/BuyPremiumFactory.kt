package com.tordato.countryradios.screens.buypremium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.coreprovider.billing.PurchaseChecker

/** Makes the premium offer's view model (kind 0) on the app's billing connection. */
class BuyPremiumFactory(private val checker: PurchaseChecker, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BuyPremiumViewModel(checker) as T
}
