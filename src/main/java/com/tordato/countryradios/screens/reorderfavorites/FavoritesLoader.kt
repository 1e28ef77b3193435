/*
 * Reads the user's items of every UserDataType through UserDataLoader and posts them to the
 * reorder model's status as a ResultSuccess, or the exception as an ErrorState. The fragment posts
 * LoadingState and then launches load on the IO dispatcher; nothing is posted once the scope is
 * inactive.
 */
package com.tordato.countryradios.screens.reorderfavorites

import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataLoader
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FavoritesLoader(
    private val scope: CoroutineScope,
    private val viewModel: ReorderFavoritesViewModel,
) {

    suspend fun load() {
        val mutableStatus = viewModel.mutableStatus
        try {
            // toList gives the observer a List, the type it casts the success data to.
            val items = UserDataLoader.loadItems(UserContentRepository.getDaoSession(), 1, UserDataType.values().toList()).toList()
            if (scope.isActive) {
                mutableStatus.postValue(ResultSuccess(items))
            }
        } catch (e: Exception) {
            if (scope.isActive) {
                mutableStatus.postValue(ErrorState(e))
            }
        }
    }
}
