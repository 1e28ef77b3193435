/*
 * Posts LoadingState, turns each entry from c.m() into a SimpleListItem of id, stationsCount and
 * name, and posts the list as ResultSuccess; any throwable becomes ErrorState.
 */
package com.tordato.countryradios.screens.world.bygenre

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.screens.common.adapters.simple.SimpleListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

@Suppress("RedundantSuspendModifier")
internal suspend fun GenrePlayablesViewModel.loadGenres(scope: CoroutineScope) {
  state.postValue(LoadingState)

  try {
    val genres = com.airbnb.lottie.network.c.m()
      .map { SimpleListItem(it.id, it.stationsCount, it.name) }

    // Once the scope is cancelled, neither a result nor an error is posted, so LoadingState stays
    // this call's last posted value.
    if (scope.isActive) {
      state.postValue(ResultSuccess(genres))
    }
  } catch (t: Throwable) {
    if (scope.isActive) {
      state.postValue(ErrorState(t))
    }
  }
}
