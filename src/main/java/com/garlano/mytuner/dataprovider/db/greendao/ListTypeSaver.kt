package com.garlano.mytuner.dataprovider.db.greendao

import android.app.Application
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.mytuner.dataprovider.helpers.EventsHelper
import com.tordato.radios.mx.R

/**
 * A list screen's grid / list choice (true for the grid): stored as the lists' display preference
 * and told to the other list screens, which show their items that way. [kind] tells the savers
 * apart.
 */
class ListTypeSaver(private val kind: Int, private val application: Application, private val analytics: AnalyticsLogger) : (Boolean) -> Unit {
    override fun invoke(isGrid: Boolean) {
        com.facebook.appevents.iap.s.C(application, R.string.pref_key_best_list_is_grid, isGrid)
        EventsHelper.sendEvent(application, "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
    }
}

// The other screens' names for it.
typealias ListTypePreferenceUpdater = ListTypeSaver
typealias ListingTypeChangeHandler = ListTypeSaver
typealias UserChoicesManagerGreenDaoImpl = ListTypeSaver
typealias DaoAction = ListTypeSaver
