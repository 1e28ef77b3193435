/*
 * Suspending extension that reports recent items through the view model's state: first loading,
 * then success with the loaded playables, or an error.
 */
package com.tordato.countryradios.screens.home.recents

import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataLoader
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess

suspend fun RecentsViewModel.load() {
    // Emit loading state immediately
    _state.value = LoadingState

    try {
        // Each loaded item is reduced to its playable. Catching Throwable turns any failure in
        // loading or mapping into ErrorState, so nothing escapes to the caller.
        val recents = UserDataLoader.loadItems(UserContentRepository.getDaoSession(), 2, UserDataType.values().toList())
            .map { it.playable }
        _state.value = ResultSuccess(recents)
    } catch (e: Throwable) {
        _state.value = ErrorState(e)
    }
}
