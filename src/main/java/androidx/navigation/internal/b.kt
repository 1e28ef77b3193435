package androidx.navigation.internal

import android.os.HandlerThread
import androidx.lifecycle.f0
import com.garlano.coreprovider.ads.networks.amazon.AmazonAdNetwork
import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.AppRepository
import com.garlano.ituner.repositories.FavoritesRepository2
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.playables.PlayablesListUseCase
import com.garlano.ituner.usecases.playables.PlayablesUseCase
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.countryradios.screens.home.HomeTabsViewModelFactory
import com.tordato.countryradios.screens.rater.remote.RaterConfig
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * Returns a value chosen by a; unlisted tags, including negative ones, fall through to a new
 * FavoritesRepository2.
 */
class b(@JvmField val a: Int) : () -> Any? {

    /**
     * The fragment is not used; this constructor always selects tag 19.
     */
    constructor(fragment: HomeFragment) : this(19)

    override fun invoke(): Any? = when (a) {
        0 -> f0()
        1 -> {
            val initializers = LinkedHashMap<KClass<*>, androidx.lifecycle.viewmodel.f<*>>()
            val initializer = androidx.navigation.b(10)
            val clazz = c::class
            // A class may be registered only once; a second registration throws
            // IllegalArgumentException.
            if (initializers.containsKey(clazz)) {
                throw IllegalArgumentException(
                    "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
                )
            }
            initializers[clazz] = androidx.lifecycle.viewmodel.f(clazz, initializer)
            androidx.lifecycle.viewmodel.d(*initializers.values.toTypedArray())
        }
        // The thread is started before it is returned, so the caller gets a running thread.
        2 -> HandlerThread("backgroundThread").apply { start() }
        3 -> com.google.firebase.remoteconfig.b.e()
        4 -> AmazonAdNetwork.instance
        5 -> LocationUseCase.instance
        // Builds a new instance on every call, as do tags 16 and 24.
        6 -> FavoritesRepository2()
        7 -> androidx.core.provider.b(17)
        8 -> androidx.core.provider.b(16)
        9 -> Unit
        10 -> {
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("ENABLE_MYTRAFFIC")
            val source = value.b
            // Only sources 1 and 2 are read; any other source yields false.
            if (source == 1 || source == 2) value.a() else false
        }
        11 -> {
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("APP_RATER")
            var config = RaterConfig.DEFAULT
            val source = value.b
            if (source == 1 || source == 2) {
                val raw = value.d()
                // Malformed JSON or any other parse failure leaves config at DEFAULT.
                val parsed = runCatching {
                    val json = JSONObject(raw)
                    // A missing "enabled" key counts as true; an explicit false yields DISABLED.
                    if (!json.optBoolean("enabled", true)) {
                        RaterConfig.DISABLED
                    } else {
                        // Missing keys default to 2 and 5, so {"zapping_count":3} gives
                        // RaterConfig(true, 3, 5).
                        val zappingCount = json.optInt("zapping_count", 2)
                        val fromSession = json.optInt("from_session", 5)
                        RaterConfig(true, zappingCount, fromSession)
                    }
                }.getOrNull()
                if (parsed != null) {
                    config = parsed
                }
            }
            config
        }
        12 -> AppRepository()
        13 -> MainApplication.instance.purchaseChecker
        14 -> MainApplication.instance.analyticsTracker
        15 -> MainApplication.instance.gamesApi
        16 -> FavoritesRepository2()
        17 -> PlayablesUseCase(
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
        22 -> MainApplication.instance.purchaseChecker
        23 -> MainApplication.instance.analyticsTracker
        24 -> FavoritesRepository2()
        25 -> androidx.loader.app.b(1)
        26 -> MainApplication.instance.purchaseChecker
        27 -> CountryRadiosApplication.instance.remoteConfig
        28 -> MainApplication.instance.analyticsTracker
        else -> FavoritesRepository2()
    }
}
