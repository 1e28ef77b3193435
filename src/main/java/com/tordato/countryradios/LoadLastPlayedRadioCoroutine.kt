/*
 * Finds the most recently selected RADIO-typed user entity with subtype 1 and posts its radio
 * station to the application's status. If that lookup yields no radio station, it loads the
 * home-tab playables and posts the first radio among them, or null when there is none.
 */
package com.tordato.countryradios

import com.garlano.ituner.MainApplication
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.playables.PlayablesCacheUseCase
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItemFactory
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType
import java.util.Collections

class LoadLastPlayedRadioCoroutine(private val application: CountryRadiosApplication) {
    suspend fun execute() {
        val database = MainApplication.instance.database

        // Maps each user data type to the code stored in the database
        val typeCodes = Collections.singletonList(UserDataType.RADIO).map { type ->
            when (type.ordinal) {
                // With only RADIO in the list, the array holds the single code that RADIO's
                // ordinal maps to; any ordinal above 1 would throw.
                0 -> 0
                1 -> 1
                else -> throw NoWhenBranchMatchedException()
            }
        }.toTypedArray()

        // Most recently selected entity of the given types
        val lastUserSelected = database.userSelectedEntityDao.queryBuilder()
            .where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(1))
            .where(GDAOUserSelectedEntityDao.Properties.Type.`in`(*typeCodes))
            .orderDesc(GDAOUserSelectedEntityDao.Properties.Timestamp)
            .limit(1)
            .unique()

        // The query is capped at one row, so unique() yields that row or null. A null row skips
        // item creation, and the code goes on to the fallback.
        val userDataItem = if (lastUserSelected != null) {
            UserDataItemFactory.create(lastUserSelected, database, 2)
        } else {
            null
        }
        val playable = userDataItem?.playable
        if (playable is RadioStation) {
            // Returning here skips the home-tab fallback entirely.
            application.mutableStatus.postValue(playable)
            return
        }

        // Falls back to the first radio among the loaded home tab playables
        val playablesUseCase = PlayablesCacheUseCase(
            MainApplication.instance.homeTabsRepository,
            com.airbnb.lottie.network.c(LocationUseCase.instance, 13)
        )
        // The fallback runs when no entity was found, when the entity has no playable, or when its
        // playable is not a radio station.
        val playables = playablesUseCase.loadPlayables(6)
        // When no playable is a RadioStation, as? yields null, and that null is still posted on
        // the next line.
        val radio = playables.firstOrNull { it is RadioStation } as? RadioStation
        application.mutableStatus.postValue(radio)
    }
}
