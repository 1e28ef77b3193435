/*
 * Builds the app's banner, collapsible banner, MREC, interstitial, native and fast app-open ad
 * loaders from ad unit ids in a bundle, and keeps parts of them in step with remote configuration
 * entries. Construction also loads the interstitial frequency caps once. execute() applies the
 * MibeFen settings, and refreshRemoteConfig later re-reads the native selection, the fast app-open
 * settings and the caps. The three JSON entries are parsed only when their b field is 1 or 2, and
 * a parse failure falls back to a default. lastFrequencyCapJson with frequencyCaps, and
 * mibeFenConfig, remember the last input, so an unchanged string isn't parsed again and an
 * unchanged config isn't posted again.
 */
package com.garlano.ituner.ad.usecase

import android.os.Bundle
import android.os.Handler
import androidx.media3.exoplayer.hls.e
import androidx.navigation.internal.b
import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.ads.AdsHolder
import com.garlano.coreprovider.ads.mibefen.MibeFenConfig
import com.garlano.coreprovider.ads.appopen.AppOpenConfig
import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.coreprovider.ads.domain.BannerAdsConfiguration
import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration
import com.garlano.coreprovider.ads.domain.MrecAdExtras
import com.garlano.coreprovider.ads.domain.RemoteFrequencyCap
import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration
import com.garlano.ituner.MainApplication
import com.tordato.radios.mx.R
import com.criteo.publisher.csm.s
import com.facebook.internal.A
import com.google.firebase.messaging.n
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/** The name that the application gives the ads configuration. */
typealias InitAdsUseCase = RemoteAdsConfigurator

/**
 * Ad unit ids come from the bundle under keys named by string resources; a null bundle or a
 * missing key gives an empty ad unit. Each factory's flag is whether the ad-quality SDK watches
 * its ads: banners with check_banners, interstitials with interstitial_seconds, the others with
 * the SDK alone.
 */
class RemoteAdsConfigurator(
    val hostContext: MainApplication,
    savedInstanceState: Bundle?
) {
    /**
     * Both entries use bannerGroupOrder, whose names match these nicknames. The last argument,
     * false, is what sets this factory apart from collapsibleBannerFactory, which is otherwise
     * built the same way from different keys.
     */
    val bannerFactory = BannerAdsFactory(
        listOf(
            BannerAdsConfiguration(
                nickname = "admob_premium",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_banner_premium),
                ).orEmpty(),
                amazonSlotGroupId = "GROUP_BANNERS_PREMIUM"
            ),
            BannerAdsConfiguration(
                nickname = "admob",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_banner)
                ).orEmpty(),
                amazonSlotGroupId = "GROUP_BANNERS_NORMAL"
            ),
        ),
        bannerGroupOrder,
        MibeFenAdStateSupplier(this, 1),
        false
    )


    val collapsibleBannerFactory = BannerAdsFactory(
        listOf(
            BannerAdsConfiguration(
                nickname = "admob_premium",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_collapsible_banner_premium),
                ).orEmpty(),
                amazonSlotGroupId = "GROUP_BANNERS_PREMIUM"
            ),
            BannerAdsConfiguration(
                nickname = "admob",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_collapsible_banner)
                ).orEmpty(),
                amazonSlotGroupId = "GROUP_BANNERS_NORMAL"
            ),
        ),
        bannerGroupOrder,
        MibeFenAdStateSupplier(this, 1),
        true
    )

    /**
     * True only when the bundle holds non-blank ids under both collapsible keys. A null bundle, a
     * missing key or one blank id gives false, e.g. a premium id "x" with a normal id " " gives
     * false.
     */
    val collapsibleBannersEnabled =
        savedInstanceState?.run {
            val premium = getString(
                hostContext.getString(R.string.manifest_key_pub_admob_collapsible_banner_premium),
            )
            val normal = getString(
                hostContext.getString(R.string.manifest_key_pub_admob_collapsible_banner),
            )
            !premium.isNullOrBlank() && !normal.isNullOrBlank()
        } ?: false

    /**
     * Unlike the other banners, both entries carry MrecAdExtras as a custom size and use the MREC
     * slot groups.
     */
    val mrecBannerFactory = BannerAdsFactory(
        listOf(
            BannerAdsConfiguration(
                nickname = "admob_premium",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_mrec_banner_premium),
                ).orEmpty(),
                customSize = MrecAdExtras(),
                amazonSlotGroupId = "GROUP_MREC_PREMIUM"
            ),
            BannerAdsConfiguration(
                nickname = "admob",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_mrec_banner)
                ).orEmpty(),
                customSize = MrecAdExtras(),
                amazonSlotGroupId = "GROUP_MREC_NORMAL"
            ),
        ),
        bannerGroupOrder,
        MibeFenAdStateSupplier(this, 0),
        false
    )

    /**
     * Only the non-premium entry sets an amazonSlotId; the premium entry sets none.
     */
    val interstitialFactory = s(
        listOf(
            InterstitialAdsConfiguration(
                nickname = "admob_premium",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_interstitial_premium),
                ).orEmpty(),
            ),
            InterstitialAdsConfiguration(
                nickname = "admob",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_interstitial)
                ).orEmpty(),
                amazonSlotId = b(4)
            ),
        ),
        interstitialGroupOrder,
        MibeFenAdStateSupplier(this, 3)
    )

    val nativeFactory = n(
        listOf(
            SimpleAdsConfiguration(
                nickname = "admob_premium",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_native_premium),
                ).orEmpty(),
            ),
            SimpleAdsConfiguration(
                nickname = "admob",
                adUnitId = savedInstanceState?.getString(
                    hostContext.getString(R.string.manifest_key_pub_admob_native)
                ).orEmpty(),
            ),
        ),
        nativeGroupOrder,
        MibeFenAdStateSupplier(this, 2)
    )

    /**
     * Pairs the app-open id from the bundle with a second configuration from fetchAppOpenConfig,
     * whose nickname gets "_fast" appended, e.g. "admob" becomes "admob_fast". refreshRemoteConfig
     * later overwrites the b_4 and d fields with newer values.
     */
    val fastAppOpenLoader = run {
        val appOpenAd = SimpleAdsConfiguration(
            nickname = "admob",
            adUnitId = savedInstanceState?.getString(
                hostContext.getString(R.string.manifest_key_pub_admob_app_open)
            ).orEmpty(),
        )
        // This is called while properties are still being set. That works because the method reads
        // only the remote entry and no fields of this class.
        val appOpenConfig = fetchAppOpenConfig()
        e(
            appOpenAd,
            SimpleAdsConfiguration(
                nickname = "${appOpenConfig.nickname}_fast",
                adUnitId = appOpenConfig.adUnit
            ),
            appOpenConfig.enabled,
            2
        )
    }

    /**
     * Both fields are declared above init so they are set before fetchAppOpenConfig's sibling
     * fetchFrequencyCaps runs there. If they were placed after init, their initializers would run
     * later and overwrite what init stored.
     */
    var lastFrequencyCapJson = ""
    var frequencyCaps: List<RemoteFrequencyCap> = emptyList()

    /**
     * Loads the caps once at construction; refreshRemoteConfig loads them again later.
     */
    init {
        frequencyCaps = fetchFrequencyCaps()
    }

    /**
     * Returns AppOpenConfig.DEFAULT unless the USE_FAST_APP_OPENS entry has b equal to 1 or 2 and
     * its JSON holds enabled, nickname and a non-blank ad_unit.
     */
    fun fetchAppOpenConfig(): AppOpenConfig {
        val default = AppOpenConfig.DEFAULT

        val json = com.google.firebase.remoteconfig.b.e().h_3.d("USE_FAST_APP_OPENS")

        if (json.b != 1 && json.b != 2) {
            return default
        }

        // A JSON error, such as a missing key or an enabled value that isn't a boolean, is caught
        // here and also gives the default.
        return runCatching {
            val jsonString = json.d()
            val jsonObject = JSONObject(jsonString)
            val enabled = jsonObject.getBoolean("enabled")
            val adUnit = jsonObject.getString("ad_unit")
            // This return leaves fetchAppOpenConfig itself, because runCatching is inline. A blank
            // ad unit gives the default even when enabled is true.
            if (adUnit.isBlank()) {
                return default
            }
            val nickname = jsonObject.getString("nickname")
            AppOpenConfig(
                enabled = enabled,
                adUnit = adUnit,
                nickname = nickname
            )
        }.getOrDefault(default)
    }

    /**
     * Returns the caps from INTERSTITIAL_FREQUENCY_CAPS, which may hold one object or an array of
     * objects. An unusable entry gives an empty list.
     */
    fun fetchFrequencyCaps(): List<RemoteFrequencyCap> {
        val default = emptyList<RemoteFrequencyCap>()
        val jsonConfig = com.google.firebase.remoteconfig.b.e().h_3.d("INTERSTITIAL_FREQUENCY_CAPS")
        if (jsonConfig.b != 1 && jsonConfig.b != 2) {
            return default
        }
        return runCatching {
            val json = jsonConfig.d()

            // Return current caps if nothing was updated since last time
            if (json == lastFrequencyCapJson) return frequencyCaps

            // The string is stored before parsing, so the early return above gives back
            // frequencyCaps for it next time. That is right only because init and
            // refreshRemoteConfig store each result there; after a failed parse, that stored list
            // is empty.
            lastFrequencyCapJson = json

            // First attempt to decode as a single object, then as a list
            runCatching {
                // A.L may give null, which becomes an empty list. If the string isn't a JSON
                // object, the array branch below runs instead.
                A.L(JSONObject(json))?.let { listOf(it) } ?: default
            }.getOrElse {
                // Each element that throws or gives null is dropped on its own, e.g. an array of
                // three whose second element throws gives two caps. If the string isn't an array
                // either, the outer runCatching returns the empty default.
                val jsonArray = JSONArray(json)
                (0 until jsonArray.length()).mapNotNull { index ->
                    runCatching {
                        A.L(jsonArray.getJSONObject(index))
                    }.getOrNull()
                }.toList()
            }
        }.getOrDefault(default)
    }

    /**
     * Holds the last config posted to the ads thread, so an unchanged config is not posted again.
     */
    @JvmField var mibeFenConfig: MibeFenConfig? = null
    /**
     * True only when the ENABLE_MIBEFEN entry has b equal to 1 or 2 and its a() is true. It is set
     * again on each updateMibeFen call.
     */
    @JvmField var mibeFenEnabled = false

    fun updateMibeFen() {
        val mibeFenApiKey = "YOUR_MIBEFEN_API_KEY"
        mibeFenEnabled = mibeFenApiKey.isNotBlank() && com.google.firebase.remoteconfig.b.e()
            .h_3.d("ENABLE_MIBEFEN").run { (b == 1 || b == 2) && a() }
        if (mibeFenEnabled) {
            val paramsConfig = com.google.firebase.remoteconfig.b.e().h_3.d("MIBEFEN_PARAMS")
            // Stays DEFAULT when MIBEFEN_PARAMS has another b value, or when its JSON fails to
            // parse, since runCatching swallows the error.
            var newHarbrConfig = MibeFenConfig.DEFAULT
            if (paramsConfig.b == 1 || paramsConfig.b == 2) {
                val jsonString = paramsConfig.d()
                runCatching {
                    val json = JSONObject(jsonString)
                    val muteSound = json.optBoolean("mute_sound", true)
                    val checkBanners = json.optBoolean("check_banners", false)
                    val checkMrecBanners = json.optBoolean("check_mrec_banners", false)
                    // A missing or negative value becomes null, e.g. -1 or -5 give null, while 0
                    // and 30 are kept.
                    val interstitialSeconds: Int? = json.optInt("interstitial_seconds", -1).run {
                        if (this >= 0) this else {
                            null
                        }
                    }
                    // Create new MibeFenConfig and edit current if changed
                    newHarbrConfig = MibeFenConfig(
                        muteSound = muteSound,
                        checkBanners = checkBanners,
                        interstitialSeconds = interstitialSeconds,
                        checkMrecBanners = checkMrecBanners,
                    )
                }
            }
            // Posts only when the config differs, so repeated calls with the same remote values
            // post nothing. When mibeFenEnabled is false, none of this runs and mibeFenConfig
            // keeps its last value.
            if (mibeFenConfig == null || mibeFenConfig != newHarbrConfig) {
                mibeFenConfig = newHarbrConfig
                // AdsHolder.defaultSingleton must hold a started HandlerThread; otherwise the cast
                // or the Handler constructor throws.
                Handler(
                    (AdsHolder.defaultSingleton.value as android.os.HandlerThread).looper
                ).post(
                    AdCallbackRunnable(
                        0,
                        hostContext,
                        newHarbrConfig
                    )
                )
            }
        }
    }

    /** At the start: the ad-quality SDK as the remote configuration sets it. */
    fun execute() = updateMibeFen()

    /**
     * Re-reads the native selection, the fast app-open settings and the frequency caps. Each step
     * fails on its own, so one bad entry doesn't stop the others.
     */
    fun refreshRemoteConfig() {
        val remoteConfig = com.google.firebase.remoteconfig.b.e()

        // The string from f is split on commas, trimmed, and empty parts are dropped, e.g. " admob
        // , ,admob_premium" gives [admob, admob_premium].
        try {
            nativeFactory.H(
                remoteConfig.f(
                    "HUAWEI_ADS_SELECT_NATIVES_V2"
                ).split(",")
                    .map(String::trim)
                    .filter(String::isNotEmpty)
            )
        } catch (e: Exception) {
            Timber.e(e, "Error selecting natives")
        }

        // An error in this block is dropped without being logged.
        runCatching {
            val fetchAppOpenConfig = fetchAppOpenConfig()
            val fastConfig = SimpleAdsConfiguration(
                nickname = "${fetchAppOpenConfig.nickname}_fast",
                adUnitId = fetchAppOpenConfig.adUnit
            )
            // Written in the same pairing used when fastAppOpenLoader was built: enabled goes into
            // b_4, and the "_fast" configuration goes into d.
            fastAppOpenLoader.b_4 = fetchAppOpenConfig.enabled
            fastAppOpenLoader.d = fastConfig
        }

        runCatching {
            frequencyCaps = fetchFrequencyCaps()
        }
    }

    /**
     * Each list names the nicknames given to the configurations above, with admob_premium before
     * admob.
     */
    private companion object {
        val interstitialGroupOrder = listOf("admob_premium", "admob")
        val bannerGroupOrder = listOf("admob_premium", "admob")
        val nativeGroupOrder = listOf("admob_premium", "admob")
    }
}
