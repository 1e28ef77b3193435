/*
 * Posts LoadingState to the view model's mutableItems, then ResultSuccess with the value of c.w(),
 * or ErrorState with whatever that call threw.
 */
package com.tordato.countryradios.screens.world

import com.airbnb.lottie.network.c
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess

class LoadPlayablesCoroutine(private val viewModel: WorldPlayablesViewModel) {

    fun load() {
        val _items = viewModel.mutableItems
        _items.postValue(LoadingState)
        try {
            val result = c.w()
            _items.postValue(ResultSuccess(result))
        } catch (e: Throwable) {
            _items.postValue(ErrorState(e))
        }
    }
}
