/*
 * Turns an ad's AdNetworkParams into a network-specific AdNetworkAdapter. loadAdapter first
 * settles which AdSdk the ad belongs to. It uses the SDK already on adInfo, or, when that is NONE,
 * calls resolveSdk, which looks at bidding state, then the remote configuration's network
 * descriptions, then SettingsProvider. The resolved SDK is written back into adInfo.
 * createAdapterForFormat then branches on adInfo.adFormat, and each per-format builder branches on
 * adInfo.adSdk, trying AdCache first for banner, interstitial, rewarded and native. An SDK that
 * cannot be resolved or an adapter that cannot be built ends as null, and unresolvable SDKs are
 * reported through RevenueReporter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

object AdLoaderFactory {

    fun loadAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {

        // A NONE SDK means the caller could not name the network, so it is worked out from the
        // mediation SDK, the network description and the format; resolveSdk may still return null.
        var adSdk = if (adNetworkParams.adInfo.adSdk == AdSdk.NONE) {
            adNetworkParams.adInfo.run {
                resolveSdk(mediationSdk, adUnitId, isBidding, adNetworkParams.adNetworkDesc, adFormat)
            }
        } else {
            adNetworkParams.adInfo.adSdk
        }

        // The resolved value must be stored on adInfo before building, because every
        // create*Adapter function switches on adInfo.adSdk rather than on a parameter; null and
        // NONE both yield no adapter.
        if (adSdk != null && adSdk != AdSdk.NONE) {
            adNetworkParams.adInfo.adSdk = adSdk
            return createAdapterForFormat(adNetworkParams)
        } else {
            return null
        }

    }

    fun isFormatAllowed(adSdk: AdSdk, adFormat: AdFormat): Boolean {
        return AdSdkInstance.getConfiguration().let {
            it == null || !(!isSdkAllowed(adSdk) || hasFormatConfig(adSdk, adFormat))
        }
    }

    /**
     * Checks the SDK against the configuration's SDK list through ClassPresenceChecker, passing a
     * null list when no configuration is loaded.
     */
    fun isSdkAllowed(adSdk: AdSdk): Boolean {
        return AdSdkInstance.getConfiguration().let {
            ClassPresenceChecker.containsSdk(it?.getAdSdks(), adSdk)
        }
    }

    fun createBannerAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {

        // A cached banner short-circuits SDK dispatch and is returned inside an AdapterWrapper.
        if (adNetworkParams.isCacheEnabled) {
            AdCache.find(AdFormat.BANNER, adNetworkParams)?.let { return AdapterWrapper(it) }
        }

        // Some adapters are wrapped in AdapterWrapper and others are returned as they are; SDKs
        // with no branch here, such as UNITY and MOLOCO, which do have interstitial and rewarded
        // branches, get null.
        return when (adNetworkParams.adInfo.adSdk) {
            AdSdk.ADCOLONY -> AdapterWrapper(AdColonyBannerAdapter(adNetworkParams))
            AdSdk.ADMOB -> AdMobBannerAdapter(adNetworkParams)
            AdSdk.APPLOVIN -> AppLovinBannerAdapter(adNetworkParams)
            AdSdk.AMAZON -> AmazonBannerAdapter(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostBannerAdapter(adNetworkParams)
            AdSdk.FACEBOOK -> FacebookBannerAdapter(adNetworkParams)
            AdSdk.FYBER -> FyberBannerAdapter(adNetworkParams)
            AdSdk.GAM -> GamBannerAdapter(adNetworkParams)
            AdSdk.IRONSOURCE -> IronSourceBannerAdapter(adNetworkParams)
            AdSdk.INMOBI -> InMobiBannerAdapter(adNetworkParams)
            AdSdk.MESON -> AdapterWrapper(MesonBannerAdapter(adNetworkParams))
            AdSdk.MINTEGRAL -> MintegralBannerAdapter(adNetworkParams)
            AdSdk.PREBID -> AdapterWrapper(PrebidBannerBuilder().build(adNetworkParams))
            AdSdk.VUNGLE -> VungleBannerAdapter(adNetworkParams)
            AdSdk.PANGLE -> PangleBannerAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoBannerAdapter(adNetworkParams)
            AdSdk.YANDEX -> YandexBannerAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetBannerAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> BidMachineBannerAdapter(adNetworkParams)
            AdSdk.OPEN_WRAP_DFP -> OpenWrapBannerAdapter(adNetworkParams)
            else -> null
        }
    }

    fun resolveSdk(
        fromMediation: AdSdk,
        adUnitId: String?,
        isBidding: Boolean,
        adNetworkDesc: String?,
        adFormat: AdFormat
    ): AdSdk? {
        // When the SDK instance is disabled, nothing is resolved and no unsupported-SDK report is
        // sent.
        val isDisabled = AdSdkInstance.isDisabled()
        if (isDisabled) {
            return null
        } else {
            var adSdk: AdSdk?
            if (isBidding) {
                adSdk = fromMediation
            } else {
                adSdk = findSdkInConfig(fromMediation, adNetworkDesc, adFormat)
                if (adSdk == null) {
                    // A settings match is kept only if isFormatAllowed accepts it; no match, or a
                    // rejected one, becomes NONE so that the unsupported path below runs.
                    adSdk = SettingsProvider.getInstance().findSdkInSettings(fromMediation, adNetworkDesc, adFormat)?.let {
                        it.takeIf { isFormatAllowed(adSdk = it, adFormat) }
                    } ?: AdSdk.NONE
                }
            }

            // Only NONE is reported as unsupported; a found SDK whose format is disabled in
            // settings returns null without a report.
            if (adSdk == AdSdk.NONE) {
                reportUnsupportedSdk(fromMediation, adUnitId, adNetworkDesc, adFormat)
                return null
            } else {
                return if (SettingsProvider.getInstance().isFormatEnabled(adSdk, adFormat)) {
                    adSdk
                } else {
                    null
                }
            }
        }
    }

    fun findSdkInConfig(
        fromMediationSdk: AdSdk,
        adNetworkAdapterDesc: String?,
        adFormat: AdFormat
    ): AdSdk? {
        // Keeps SDK entries whose description list for adFormat contains the description, then
        // takes the first match in map iteration order. Example: mediation GAM matching an ADMOB
        // entry yields GAM, because for AdMob and GAM the mediation side wins, while mediation GAM
        // matching a FACEBOOK entry yields FACEBOOK. A null description matches only a list that
        // contains null.
        AdSdkInstance.getConfiguration()?.getAdNetworkDescriptions()?.let { map ->
            map
                .filterValues { adFormat in it }
                .filterValues { it[adFormat]?.contains(adNetworkAdapterDesc) == true }
                .firstNotNullOfOrNull { entry ->
                    when {
                        fromMediationSdk.isAdMobOrGam() && entry.key.isAdMobOrGam() -> fromMediationSdk
                        else -> entry.key
                    }
                }
                ?.let { return it }
        }

        // Also reached when there is no configuration or no description map.
        return null
    }

    fun AdSdk.isAdMobOrGam(): Boolean {
        return this == AdSdk.ADMOB || this == AdSdk.GAM
    }

    fun hasFormatConfig(adSdk: AdSdk, adFormat: AdFormat): Boolean {
        // True when the configuration has an entry for adSdk whose format map has a key equal to
        // adFormat, whatever descriptions it lists; false when there is no configuration.
        AdSdkInstance.getConfiguration()?.getAdNetworkDescriptions()?.let { map ->
            map
                .filterKeys { it.equals(adSdk) }
                .values
                .firstOrNull { it.containsKey(adFormat) }
                ?.let { return true }
        }

        return false
    }

    fun reportUnsupportedSdk(
        fromMediation: AdSdk,
        adUnitId: String?,
        adNetworkDesc: String?,
        adFormat: AdFormat
    ) {
        // The text records install, initialization and adapter-loading state, so the report shows
        // the conditions under which resolution found no SDK.
        val revenue = RevenueDataType.UNSUPPORTED_SDK
        val desc =
            "Do not support Ad Network with this description: $adNetworkDesc" + "\nIs Fresh Install: ${AdSdkInstance.isFreshInstall()}" +
                "\nIs Initialization Done: ${AdSdkInstance.isInitializationDone()}" + "\nAdapter Loaded? ${SettingsProvider.getInstance().isAdapterLoaded()}"

        // The response carries the ad unit id and the mediation SDK, since no network SDK was
        // found.
        RevenueReporter.report(
            revenue,
            desc,
            AdResponse(
                adUnitId,
                null
            ).apply {
                this.setAdSdk(fromMediation)
                this.setAdFormat(adFormat)
            }
        )
    }

    // Native Ad Format has special logic, it needs to support 3 AdMob data types
    fun createNativeAdWrapper(adNetworkParams: AdNetworkParams): AdNetworkAdapter {
        // Used for both AdMob and GAM; the runtime type of the ad object picks the reflection ids
        // and the data adapter.
        val adObject = adNetworkParams.adObject
        val adInfo = adNetworkParams.adInfo
        val adSdk = adInfo.adSdk

        val reflectionMap: NativeAdReflectionIds
        // Only the JSON id differs between the three branches, and the object and custom-object
        // ids are shared. A NativeCustomFormatAd gets its own adapter class, while NativeAd and
        // any other object, including null, go to AdMobNativeAdapter.
        val dataProvider = when (adObject) {
            is NativeAd -> {
                reflectionMap = NativeAdReflectionIds(
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_JSON,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT,
                )
                AdMobNativeAdapter(adSdk, adInfo, reflectionMap)
            }
            is NativeCustomFormatAd -> {
                reflectionMap = NativeAdReflectionIds(
                    ReflectionId.ADMOB_GAM_UNIFIED_CUSTOM_FORMAT_NATIVE_JSON,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT
                )
                AdMobCustomFormatNativeAdapter(adSdk, adInfo, reflectionMap)
            }
            else -> {
                reflectionMap = NativeAdReflectionIds(
                    ReflectionId.ADMOB_GAM_OTHER_NATIVE_JSON,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                    ReflectionId.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT
                )
                AdMobNativeAdapter(adSdk, adInfo, reflectionMap)
            }
        }
        // A fresh NativeAdDataProvider is paired with the chosen adapter inside a NativeAdHolder.
        return NativeAdapterWrapper(adNetworkParams, NativeAdHolder(NativeAdDataProvider(), dataProvider))
    }

    fun createInterstitialAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {

        if (adNetworkParams.isCacheEnabled) {
            AdCache.find(AdFormat.INTERSTITIAL, adNetworkParams)
                ?.let { return AdapterWrapper(it) }
        }

        return when (adNetworkParams.adInfo.adSdk) {
            AdSdk.ADCOLONY -> AdapterWrapper(AdColonyInterstitialAdapter(adNetworkParams))
            AdSdk.ADMOB -> AdMobInterstitialAdapter(adNetworkParams)
            AdSdk.APPLOVIN -> AppLovinInterstitialAdapter(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostInterstitialAdapter(adNetworkParams)
            AdSdk.FACEBOOK -> FacebookInterstitialAdapter(adNetworkParams)
            AdSdk.FYBER -> AdapterWrapper(FyberInterstitialBuilder().build(adNetworkParams))
            AdSdk.GAM -> GamInterstitialAdapter(adNetworkParams)
            AdSdk.IRONSOURCE -> IronSourceInterstitialAdapter(adNetworkParams)
            AdSdk.INMOBI -> InMobiInterstitialAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> MintegralInterstitialAdapter(adNetworkParams)
            AdSdk.PREBID -> AdapterWrapper(PrebidInterstitialBuilder().build(adNetworkParams))
            AdSdk.VUNGLE -> VungleInterstitialAdapter(adNetworkParams)
            AdSdk.PANGLE -> PangleInterstitialAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoInterstitialAdapter(adNetworkParams)
            AdSdk.YANDEX -> YandexInterstitialAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetInterstitialAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> BidMachineInterstitialAdapter(adNetworkParams)
            AdSdk.OPEN_WRAP_DFP -> OpenWrapInterstitialAdapter(adNetworkParams)
            AdSdk.UNITY -> UnityInterstitialAdapter(adNetworkParams)
            AdSdk.MOLOCO -> MolocoInterstitialAdapter(adNetworkParams)
            else -> null
        }
    }

    fun createNativeAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {

        // Native cache hits come back as a NativeAdHolder rather than an adapter, so they are
        // wrapped in NativeAdapterWrapper like the freshly built ones below.
        if (adNetworkParams.isCacheEnabled) {
            findCachedNativeAd(adNetworkParams)
                ?.let { return NativeAdapterWrapper(adNetworkParams, it) }
        }

        val adObject = adNetworkParams.adObject
        val adInfo = adNetworkParams.adInfo
        val adSdk = adInfo.adSdk

        return when (adSdk) {
            AdSdk.GAM, AdSdk.ADMOB -> createNativeAdWrapper(adNetworkParams)
            AdSdk.APPLOVIN -> {
                val wrapper = NativeAdDataProvider()
                // With no ad object, the AppLovin data provider is null and the holder is still
                // built.
                val provider = adObject?.let { AppLovinNativeData(it, adInfo) }
                NativeAdapterWrapper(adNetworkParams, NativeAdHolder(wrapper, provider))
            }
            AdSdk.FACEBOOK -> NativeAdapterWrapper(adNetworkParams,
                NativeAdHolder(
                    FacebookNativeProvider(),
                    FacebookNativeData(adInfo)
                )
            )
            // InMobi, Vungle, Pangle, Bigo, myTarget and BidMachine supply complete native
            // adapters, while AppLovin, Facebook and Mintegral are assembled from a provider and a
            // data object.
            AdSdk.INMOBI -> InMobiNativeAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> NativeAdapterWrapper(adNetworkParams, NativeAdHolder(
                MintegralNativeProvider(), MintegralNativeData(adObject, adInfo)))
            AdSdk.VUNGLE -> VungleNativeAdapter(adNetworkParams)
            AdSdk.PANGLE -> PangleNativeAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoNativeAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetNativeAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> BidMachineNativeAdapter(adNetworkParams)
            else -> null
        }
    }

    /**
     * Unlike the other formats, the native lookup keys the cache on adInfo, the ad object, its
     * content and the network description.
     */
    fun findCachedNativeAd(adNetworkParams: AdNetworkParams): NativeAdHolder? = AdCache.find(
        adNetworkParams.adInfo,
        adNetworkParams.adObject,
        adNetworkParams.adContent,
        adNetworkParams.adNetworkDesc,
        AdType.NATIVE_AD
    )

    fun createRewardedAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {

        if (adNetworkParams.isCacheEnabled) {
            AdCache.find(AdFormat.REWARDED, adNetworkParams)
                ?.let { return AdapterWrapper(it) }
        }
        return when (adNetworkParams.adInfo.adSdk) {
            AdSdk.ADCOLONY -> AdapterWrapper(AdColonyRewardedAdapter(adNetworkParams))
            AdSdk.ADMOB -> AdMobRewardedAdapter(adNetworkParams)
            AdSdk.APPLOVIN -> AppLovinRewardedAdapter(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostRewardedAdapter(adNetworkParams)
            AdSdk.FACEBOOK -> FacebookRewardedAdapter(adNetworkParams)
            AdSdk.FYBER -> AdapterWrapper(FyberRewardedBuilder().build(adNetworkParams))
            AdSdk.GAM -> GamRewardedAdapter(adNetworkParams)
            AdSdk.IRONSOURCE -> IronSourceRewardedAdapter(adNetworkParams)
            AdSdk.INMOBI -> InMobiRewardedAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> MintegralRewardedAdapter(adNetworkParams)
            AdSdk.PREBID -> AdapterWrapper(PrebidRewardedAdapter(adNetworkParams))
            AdSdk.VUNGLE -> VungleRewardedAdapter(adNetworkParams)
            AdSdk.PANGLE -> PangleRewardedAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoRewardedAdapter(adNetworkParams)
            AdSdk.YANDEX -> YandexRewardedAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetRewardedAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> BidMachineRewardedAdapter(adNetworkParams)
            AdSdk.OPEN_WRAP_DFP -> OpenWrapRewardedAdapter(adNetworkParams)
            AdSdk.UNITY -> UnityRewardedAdapter(adNetworkParams)
            AdSdk.MOLOCO -> MolocoRewardedAdapter(adNetworkParams)
            else -> null
        }
    }

    /**
     * No cache lookup happens here, and only ADMOB and GAM are served, both wrapped.
     */
    fun createRewardedInterstitialAdapter(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {
        return when (adNetworkParams.adInfo.adSdk) {
            AdSdk.ADMOB -> AdapterWrapper(AdMobRewardedInterstitialAdapter(adNetworkParams))
            AdSdk.GAM -> AdapterWrapper(GamRewardedInterstitialAdapter(adNetworkParams))
            else -> null
        }
    }

    fun createAdapterForFormat(adNetworkParams: AdNetworkParams): AdNetworkAdapter? {
        // Dispatches on adInfo.adFormat; formats outside the five listed yield null.
        fun createAdapterForFormatInternal(): AdNetworkAdapter? {
            return when (adNetworkParams.adInfo.adFormat) {
                AdFormat.BANNER -> createBannerAdapter(adNetworkParams)
                AdFormat.INTERSTITIAL -> createInterstitialAdapter(adNetworkParams)
                AdFormat.REWARDED -> createRewardedAdapter(adNetworkParams)
                AdFormat.REWARDED_INTERSTITIAL -> createRewardedInterstitialAdapter(adNetworkParams)
                AdFormat.NATIVE -> createNativeAdapter(adNetworkParams)
                else -> null
            }
        }
        // Any Throwable from an adapter constructor or builder is logged and turned into null, so
        // loadAdapter callers see the same result as for an unsupported SDK.
        return try {
            createAdapterForFormatInternal()
        } catch (any: Throwable) {
            AdLogger.logError(any)
            null
        }
    }
}
