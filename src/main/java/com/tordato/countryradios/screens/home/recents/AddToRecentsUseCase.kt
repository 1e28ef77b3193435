package com.tordato.countryradios.screens.home.recents

import android.content.Context
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes a played station the newest of the recents; true once it is stored, unless it was the
 * newest recent already (a repeat of the same station is no zap).
 */
class AddToRecentsUseCase(private val context: Context) {
    suspend fun add(station: RadioStation): Boolean = withContext(Dispatchers.IO) {
        val daoSession = UserContentRepository.getDaoSession()
        // The recents as the app lists them: stations and podcasts, the newest first.
        val newest = UserSelectedEntity.getAll(daoSession, UserSelectedEntity.SUBTYPE_RECENT,
            intArrayOf(UserSelectedEntity.TYPE_RADIO, UserSelectedEntity.TYPE_PODCAST)).firstOrNull()
        val repeated = newest != null && newest.isRadio && newest.id == station.objectId
        runCatching { UserSelectedEntity.createRecent(context, daoSession, station) }.isSuccess && !repeated
    }
}
