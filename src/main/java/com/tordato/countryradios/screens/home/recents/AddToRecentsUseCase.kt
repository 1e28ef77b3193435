package com.tordato.countryradios.screens.home.recents

import android.content.Context
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Makes a played station the newest of the recents; true once it is stored. */
class AddToRecentsUseCase(private val context: Context) {
    suspend fun add(station: RadioStation): Boolean = withContext(Dispatchers.IO) {
        runCatching { UserSelectedEntity.createRecent(context, UserContentRepository.getDaoSession(), station) }.isSuccess
    }
}
