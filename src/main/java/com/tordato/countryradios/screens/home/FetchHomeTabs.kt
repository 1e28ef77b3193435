/*
 * Builds the home screen's tab list; HomeTabsLoader runs it on the IO dispatcher. It reads the
 * top-stations type from remote config and asks the view model's tabs repository for its in-memory
 * result. Only when that result did not come from the server does it make a blocking API request,
 * limited to 10 seconds. A successful response is saved locally as JSON with a load time and
 * cached in the repository as REMOTE. A failed one falls back to stored tabs and then to built-in
 * defaults. The returned list leaves out the favourites and recents tabs when the view model asks
 * for a forced refresh.
 */
package com.tordato.countryradios.screens.home

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.HomeTabInfo
import com.garlano.ituner.repositories.hometabs.HomeTabsResult
import com.garlano.ituner.repositories.hometabs.TopStationsType
import com.garlano.mytuner.dataprovider.api.HomeTabResponse
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.garlano.player.playlist.parser.ChannelUtils
import com.garlano.player.playlist.parser.ParserHolder
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import androidx.core.os.ConfigurationCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FetchHomeTabs(private val viewModel: HomeTabsViewModel) {

    fun fetch(): List<HomeTabInfo> {

        // A default or static source gives null, and so does a remote value that TopStationsType
        // rejects; null makes the request send "AUTO".
        val topStationsValue = FirebaseRemoteConfig.getInstance().getValue("TOP_STATIONS_TYPE")
        // Only a value coming from the remote side is taken into account
        val bestStationType: TopStationsType? = when (topStationsValue.source) {
            FirebaseRemoteConfig.VALUE_SOURCE_REMOTE ->
                runCatching { TopStationsType(topStationsValue.asString()) }
                    .onFailure { Timber.d("Failure parsing raw type => $topStationsValue") }
                    .getOrNull()
            else -> null
        }

        val tabsRepository = viewModel.tabsRepository
        tabsRepository.ensureTabsLoaded()
        // Both branches below assign a non-null result to homeTabs, so it is never null by the
        // return.
        var homeTabs = tabsRepository.cachedValue

        // Only a result from the server, which a successful request stores below, skips the
        // request; cached and built-in tabs retry on the next fetch.
        if (homeTabs == null || homeTabs.source != HomeTabsResult.Source.REMOTE) {
            val application = tabsRepository.application
            // The first configured locale supplies the language code; if there is no locale,
            // languageCode is sent as null.
            val locale = ConfigurationCompat.getLocales(application.resources.configuration).get(0)
            val appCodename = org.slf4j.helpers.h.c_3
            val countryCode = ParserHolder.getCountryCode(false)
            val languageCode = locale?.language
            val deviceToken = s.r(
                application.applicationContext,
                R.string.pref_key_other_device_token,
                ""
            )
            val topStationsType = bestStationType?.rawValue ?: "AUTO"

            // An empty device token skips the network call entirely and goes straight to the
            // fallback path, with no Crashlytics report.
            val rawTabs: Result<List<HomeTabResponse>> = if (deviceToken.isEmpty()) {
                Result.failure(Throwable("Device token is null, cannot request home tabs"))
            } else {
                // The breadcrumb records only whether appCodename is empty, never the token or the
                // codename itself.
                FirebaseCrashlytics.getInstance().log(
                    "Will call getHomeTabs() (deviceToken.isEmpty=false, appCodename.isEmpty=" +
                        appCodename.isEmpty() + ")"
                )
                val future = MyTunerApi.getHomeTabs(
                    appCodename,
                    countryCode,
                    languageCode,
                    deviceToken,
                    topStationsType
                )
                try {
                    // get blocks this thread for up to 10 seconds and then throws
                    // TimeoutException. A failure of the call itself arrives wrapped in
                    // ExecutionException, and the catch below inspects its cause.
                    val response = future.get(10L, TimeUnit.SECONDS)
                    if (response == null) {
                        Result.failure(Throwable("Home tabs are null, reason unknown"))
                    } else {
                        Result.success(response.tabs)
                    }
                } catch (e: Throwable) {
                    // Timeouts and network failures are not reported
                    val cause = e.cause
                    // Only the cause of an ExecutionException is checked. Example: an
                    // ExecutionException caused by UnknownHostException is not recorded, but an
                    // InterruptedException, or an ExecutionException with any other cause, is
                    // recorded.
                    val isNetworkError = e is ExecutionException &&
                        (cause is UnknownHostException || cause is ConnectException ||
                            cause is SocketTimeoutException || cause is SSLException ||
                            cause is SocketException)
                    if (e !is TimeoutException && !isNetworkError) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException("Error making home tabs request", e))
                    }
                    Result.failure(e)
                }
            }

            // Every failure reaches the else branch, including the empty-token case and a null
            // response.
            if (!rawTabs.isFailure) {
                // Save home config locally
                val tabs = rawTabs.getOrThrow()
                s.F(
                    application,
                    R.string.pref_key_home_config,
                    Gson().toJson(tabs)
                )
                s.E(
                    application,
                    R.string.pref_key_home_config_last_loaded_at,
                    System.currentTimeMillis()
                )

                // Each response tab is mapped to a HomeTabInfo. The REMOTE source makes later
                // fetches skip the request for as long as the repository keeps this cachedValue.
                homeTabs = HomeTabsResult(tabs.map {
                    ChannelUtils.mapToHomeTabInfo(it)
                }, HomeTabsResult.Source.REMOTE)
                tabsRepository.cachedValue = homeTabs
            } else {
                Timber.d("Home tabs request failed: ${rawTabs.exceptionOrNull()}")
                // Fallback order is stored tabs, then built-in defaults.
                val cachedTabs = tabsRepository.loadLocalConfig()
                homeTabs = if (cachedTabs != null) {
                    HomeTabsResult(cachedTabs, HomeTabsResult.Source.FALLBACK_CACHED)
                } else {
                    HomeTabsResult(tabsRepository.getDefaultTabs(), HomeTabsResult.Source.FALLBACK_STATIC)
                }
                tabsRepository.cachedValue = homeTabs
            }
        }

        // The filter applies only to the returned list; the cached result keeps FAVORITES and
        // RECENTS. Example: [FAVORITES, RECENTS, NEAR_ME, TOP] is returned as [NEAR_ME, TOP].
        return if (viewModel.forceRefresh) homeTabs.tabs.filter { it.type != "FAVORITES" && it.type != "RECENTS" } else homeTabs.tabs
    }

}
