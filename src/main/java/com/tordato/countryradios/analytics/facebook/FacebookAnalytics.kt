package com.tordato.countryradios.analytics.facebook

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's few Facebook app events. Reporting is on when the app has a Facebook app id; what was
 * already reported is remembered in the preferences, so each event goes out once.
 */
class FacebookAnalytics(context: Context, appId: String, clientToken: String) {

    val isReportingEnabled: Boolean = appId.isNotBlank()

    val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("facebook_analytics", Context.MODE_PRIVATE)
    }

    val logger: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(context, appId) }

    /** Reports that the user added a favourite: the first one only, off the main thread. */
    fun logAddToFavorites() {
        GlobalScope.launch(Dispatchers.IO) { ReportFavoriteAddedCoroutine(this@FacebookAnalytics).execute() }
    }

    init {
        if (isReportingEnabled) FacebookSdk.setApplicationId(appId)
    }

    fun isEnabled(): Boolean = isReportingEnabled

    /** Reports the ads' lifetime value once it reaches ten US cents (ReportLtvCoroutine). */
    suspend fun logTotalLtv(totalLtv: Long) = ReportLtvCoroutine(this, totalLtv).execute()

    /** A station joined the recents, so the user zapped to it: the fourth zap is reported. */
    suspend fun trackRecentAdded() = ReportZappingCoroutine(this).execute()
}
