/*
 * Drives the splash sequence. It requests geolocation codes, runs database init, remote config
 * refresh and device registration in parallel on IO, and waits for all three. It then starts the
 * sync service and may hold the screen until the splash timeout has passed. Last, it tells the
 * activity that the work is done.
 */
package com.tordato.countryradios.screens.splash

import android.content.Intent
import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.ituner.MainApplication
import com.garlano.ituner.data.APISyncService
import com.garlano.mytuner.dataprovider.api.API
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class SplashTimer(private val factory: BannerAdsFactory) {
    suspend fun run(scope: CoroutineScope) {
        // The mark is taken before any work, so the elapsed time below covers all three parallel
        // jobs.
        val mark = System.nanoTime()
        // Where the servers place this device by its address (near me without the device's location); the country
        // check waits for it (org.slf4j.helpers.h.f), and androidx.webkit.internal.s stores it.
        Futures.addCallback(API.getGeolocationCodes(org.slf4j.helpers.h.c_3),
            androidx.webkit.internal.s(factory.source, 12), MoreExecutors.directExecutor())

        val jobDbInit = scope.launch(Dispatchers.IO) {
            DatabaseSessionInit(factory).init()
        }

        // If the scope is already cancelled, this throws before the other two jobs are launched.
        scope.ensureActive()

        val jobRemoteConfig = scope.launch(Dispatchers.IO) {
            RemoteConfigRefresher(factory).refresh()
        }

        val jobToken = scope.launch(Dispatchers.IO) {
            DeviceTokenFetcher(factory).fetch()
        }

        joinAll(jobDbInit, jobRemoteConfig, jobToken)
        // With the database open and the device registered, the catalogue sync starts.
        (factory.source as MainApplication).let { it.startService(Intent(it, APISyncService::class.java)) }

        val delta = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mark)
        val minLatency = BannerAdsFactory.getSplashTimeoutMillis()
        // Example: a timeout of 3000 ms with work taking 1200 ms leaves 1800 ms. Work taking 3500
        // ms gives a negative value, so there is no wait and no ad check.
        val waitTime = minLatency - delta

        if (waitTime > 0) {
            // The check synchronizes on the interstitial manager, so it runs on IO rather than the
            // caller's dispatcher.
            val shouldShowAd = withContext(Dispatchers.IO) {
                AdShowChecker().shouldShow()
            }

            if (shouldShowAd) {
                // The remaining time is waited out only when an ad may show; otherwise the splash
                // closes at once.
                delay(waitTime)
            }
        }

        factory.closed = true
        val activity = factory.networks as SplashActivity
        // taskFinished is set before openMainIfReady, so the activity sees this work as complete
        // when it checks.
        activity.taskFinished = true
        activity.openMainIfReady()
    }
}
