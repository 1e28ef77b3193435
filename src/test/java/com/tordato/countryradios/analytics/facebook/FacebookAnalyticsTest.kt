package com.tordato.countryradios.analytics.facebook

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacebookAnalyticsTest {
    private val analytics = FacebookAnalytics(RuntimeEnvironment.getApplication(), "app-id", "token")

    private fun logged(event: String) = ShadowLog.getLogsForTag("AppEvents").count { it.msg.endsWith(" $event") }

    @Test
    fun theFourthZapIsReportedOnce() = runBlocking {
        repeat(3) { analytics.trackRecentAdded() }
        assertEquals(0, logged("USER_ZAPPED_4_RADIOS"))
        analytics.trackRecentAdded()
        analytics.trackRecentAdded()
        assertEquals(1, logged("USER_ZAPPED_4_RADIOS"))
    }

    @Test
    fun theLifetimeValueIsReportedOnceItReachesTenCents() = runBlocking {
        analytics.logTotalLtv(99_999L)
        assertEquals(0, logged("LTV_REACHED_10_CENTS_USD"))
        analytics.logTotalLtv(100_000L)
        analytics.logTotalLtv(250_000L)
        assertEquals(1, logged("LTV_REACHED_10_CENTS_USD"))
    }
}
