/*
 * Builds or fetches one object per call, picked by the integer tag fixed at construction.
 * Depending on the tag, the result is a started background thread, a remote-config value, a
 * service read from the application instance, a repository, a use case or a view-model factory.
 * Several tags return the same kind of value. Some tags build a new object on every call, while
 * others read an object held by the application.
 */
package androidx.navigation.internal

import android.os.HandlerThread
import androidx.lifecycle.ViewModelProvider
import com.garlano.coreprovider.ads.networks.amazon.Amazon
import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.AppRepository
import com.garlano.ituner.repositories.FavoritesRepository2
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.playables.PlayablesCacheUseCase
import com.garlano.ituner.usecases.playables.PlayablesListUseCase
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.countryradios.screens.home.HomeTabsViewModelFactory
import com.tordato.countryradios.screens.rater.remote.AppRaterParams
import org.json.JSONObject

/**
 * Returns a value chosen by a; unlisted tags, including negative ones, fall through to a new
 * FavoritesRepository2. Tags 0, 1, 7 and 8 carried only the navigation library's own
 * initializers, which nothing here asks for, and are cut.
 */
class b(@JvmField val a: Int) : () -> Any? {

    /**
     * The HomeFragment argument is not stored; this constructor only fixes the tag at 19, so
     * invoke yields a HomeTabsViewModelFactory.
     */
    constructor(fragment: HomeFragment) : this(19)

    override fun invoke(): Any? = when (a) {
        // Each call creates and starts a new HandlerThread, so two calls leave two running
        // threads.
        2 -> HandlerThread("backgroundThread").apply { start() }
        3 -> com.google.firebase.remoteconfig.b.e()
        4 -> Amazon
        5 -> LocationUseCase.instance
        6 -> FavoritesRepository2()
        9 -> Unit
        10 -> {
            // The flag is read only when the value's source is 1 or 2; any other source gives
            // false. For example, source 0 returns false even if a value is present.
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("ENABLE_MYTRAFFIC")
            val source = value.b
            if (source == 1 || source == 2) value.a() else false
        }
        11 -> {
            // The result starts as AppRaterParams.DEFAULT and is replaced only when the source is
            // 1 or 2 and the string parses.
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("APP_RATER")
            var config = AppRaterParams.DEFAULT
            val source = value.b
            if (source == 1 || source == 2) {
                val raw = value.d()
                // Malformed JSON makes runCatching yield null, so DEFAULT stays.
                val parsed = runCatching {
                    val json = JSONObject(raw)
                    // An explicit "enabled": false gives DISABLED whatever the other keys hold; a
                    // missing "enabled" key counts as true.
                    if (!json.optBoolean("enabled", true)) {
                        AppRaterParams.DISABLED
                    } else {
                        // Missing keys default to 2 and 5, so {"zapping_count":3} gives
                        // AppRaterParams(true, 3, 5).
                        val zappingCount = json.optInt("zapping_count", 2)
                        val fromSession = json.optInt("from_session", 5)
                        AppRaterParams(true, zappingCount, fromSession)
                    }
                }.getOrNull()
                if (parsed != null) {
                    config = parsed
                }
            }
            config
        }
        12 -> AppRepository()
        13 -> MainApplication.instance.billingManager
        14 -> MainApplication.instance.analyticsTracker
        15 -> MainApplication.instance.gamesApi
        16 -> FavoritesRepository2()
        // Tags 17 and 18 pass the same two arguments, the home-tabs repository and a c built from
        // the location use case and 13, to different use cases.
        17 -> PlayablesCacheUseCase(
            MainApplication.instance.homeTabsRepository,
            com.airbnb.lottie.network.c(LocationUseCase.instance, 13)
        )
        18 -> PlayablesListUseCase(
            MainApplication.instance.homeTabsRepository,
            com.airbnb.lottie.network.c(LocationUseCase.instance, 13)
        )
        19 -> HomeTabsViewModelFactory(
            true,
            MainApplication.instance.homeTabsRepository
        )
        20 -> MainApplication.instance.analyticsTracker
        21 -> MainApplication.instance.gamesApi
        22 -> MainApplication.instance.billingManager
        23 -> MainApplication.instance.analyticsTracker
        24 -> FavoritesRepository2()
        // The near-me screen's view model is built by its no-argument constructor.
        25 -> ViewModelProvider.NewInstanceFactory()
        26 -> MainApplication.instance.billingManager
        27 -> CountryRadiosApplication.instance.remoteConfig
        28 -> MainApplication.instance.analyticsTracker
        else -> FavoritesRepository2()
    }
}
