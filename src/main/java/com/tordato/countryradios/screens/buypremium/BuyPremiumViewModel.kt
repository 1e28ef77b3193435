package com.tordato.countryradios.screens.buypremium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.coreprovider.billing.PurchaseChecker
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.launch

/**
 * The premium offer's price: loading, then the store's price of the upgrade (ResultSuccess of its
 * PriceDetails) or an error when the store gives none.
 */
class BuyPremiumViewModel(private val checker: PurchaseChecker) : ViewModel() {
    private val mutableState = MutableLiveData<ViewModelState>(LoadingState)
    val state: LiveData<ViewModelState> get() = mutableState

    init {
        viewModelScope.launch {
            val product = runCatching { checker.getProduct(BuyPremiumDialog.PRODUCT_ID) }.getOrNull()
            mutableState.value = if (product != null) ResultSuccess(product)
            else ErrorState(IllegalStateException("No price for ${BuyPremiumDialog.PRODUCT_ID}"))
        }
    }
}
