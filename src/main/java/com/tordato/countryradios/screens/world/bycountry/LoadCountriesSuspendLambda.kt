/*
 * Posts LoadingState, then maps each entry from c.v() to a SimpleListItem of id, stationsCount and
 * name and posts that list as ResultSuccess, or posts ErrorState for anything thrown.
 */
package com.tordato.countryradios.screens.world.bycountry

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.screens.common.adapters.simple.SimpleListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

@Suppress("RedundantSuspendModifier")
internal suspend fun CountryPlayablesViewModel.loadCountries(scope: CoroutineScope) {
  state.postValue(LoadingState)

  try {
    val secondary = com.airbnb.lottie.network.c.v()
      .map { SimpleListItem(it.id, it.stationsCount, it.name) }

    if (scope.isActive) {
      state.postValue(ResultSuccess(secondary))
    }
  } catch (t: Throwable) {
    // Catching Throwable also catches cancellation, and this check keeps a cancelled load from
    // being posted as an error.
    if (scope.isActive) {
      state.postValue(ErrorState(t))
    }
  }
}
