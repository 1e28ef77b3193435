/*
 * Rewarded adapter for AdSdk.PANGLE whose ad data is read as JSON. The companion builds the
 * ConfigWrapper, with a fixed list of activity class names and a player config, before the base
 * class is constructed. The rewarded settings config is loaded in init and again on reset, and is
 * then used in two places: to build mediatorData with a PangleJsonSource, and to supply the
 * metadata that renderAd passes to ViewHelper. Activity names reported back from rendering and
 * from attachActivity feed activityTracker.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class PangleRewardedAdapter(
    adNetworkParams: AdNetworkParams,
) : BaseMediatorAdapter(
    adNetworkParams = adNetworkParams,
    adConfig = PangleConfigCompanion.createAdConfig(adNetworkParams),
    isFullScreenOnly = false,
) {
    private var rewardedConfig: PangleRewardedConfig? = null

    init {
        // Loads the config first, so rewardedConfig is already set when the listener delegate is
        // created.
        loadConfig()
        createListenerDelegate(adNetworkParams.adObject, adNetworkParams.mediationData, null)
    }

    override fun onReset() {
        super.onReset()
        // Reads the settings again so that later ads use the current config.
        loadConfig()
    }

    override fun prepareMediatorData(adObject: Any?, data: AdInfo?) {
        // A null AdInfo keeps the previous mediatorData; a null rewardedConfig sets mediatorData
        // to null.
        if (data == null) return
        mediatorData = rewardedConfig?.let { config ->
            AdMediatorData(
                data,
                AdDataType.REWARDED_AD_JSON,
                AdFormat.REWARDED,
                PangleJsonSource(
                    config,
                    ReflectionId.PANGLE_JSON_REWARDED_DATA,
                    ReflectionId.PANGLE_JSON_REWARDED_ALTERNATIVE_DATA,
                    AdFormat.REWARDED
                ),
                getConfigWrapper()?.getConfigDetails()?.getActivities(),
                getPlayerEventDispatcher()
            )
        }
    }

    override fun getJsonData(data: Any?): JSONObject? {
        // Reads from the prepared mediatorData instead of the argument; the result is null if the
        // provider returns something other than a JSONObject.
        return mediatorData?.getDataProvider()?.getData() as? JSONObject
    }

    override fun renderAd(data: Any?, jsonMD: String?): Any? {
        // The metadata comes from the loaded config, not from the jsonMD argument; activity names
        // found while attaching go to applyActivities, and data is returned unchanged.
        ViewHelper.attach(data, rewardedConfig?.getAdNetworksDetails()?.jsonMD) { applyActivities(it) }
        return data
    }

    override fun bindView(data: Any?) {
        registerView(data)
    }

    override fun attachActivity(activity: Activity?) {
        super.attachActivity(activity)
        // The player event is sent only for a non-null activity, but the tracker is updated even
        // when activity is null.
        activity?.let { getPlayerEventDispatcher().dispatch(AdEvent.ON_AD_PLAYER_DATA_READY, it) }
        activityTracker.update(activity.toActivityInfo())
    }

    override fun getView(data: Any?): Any? {
        return data
    }

    fun loadConfig() {
        // A config of a different non-null type makes this cast throw ClassCastException; a null
        // config is stored as null.
        rewardedConfig = SettingsProvider.getInstance()
            .getAdNetworkConfig(AdSdk.PANGLE, AdFormat.REWARDED) as PangleRewardedConfig?
    }

    private fun applyActivities(inAppActivities: Set<String>?) {
        // A null set leaves the tracker's current activities untouched.
        if (inAppActivities == null) return
        activityTracker.update(inAppActivities)
    }

    companion object PangleConfigCompanion {
        /**
         * Passed into AdConfigDetails as the activities this ad format may open.
         */
        fun getActivityClassNames() = listOf(
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTAdActivity",
            "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity"
        )

        /**
         * Player work is set up with Dispatchers.Default and Dispatchers.Main, owned by
         * PlayerConfigOwner.AD.
         */
        fun createPlayerConfig(params: AdNetworkParams) =
            PlayerConfigWrapper(
                PlayerConfigDetails(
                    AdSdk.PANGLE,
                    AdFormat.REWARDED,
                    RenderType.JSON,
                    params.requestId,
                    ReflectionId.PANGLE_JSON_REWARDED_MEDIA_PLAYER,
                    Dispatchers.Default,
                    Dispatchers.Main,
                    null,
                    PlayerConfigOwner.AD
                )
            )

        private fun createAdConfig(params: AdNetworkParams): ConfigWrapper {
            return ConfigWrapper(
                AdConfigDetails(
                    params.adNetworkIdentifier,
                    params.requestId,
                    AdSdk.PANGLE,
                    getActivityClassNames(),
                    AdFormat.REWARDED,
                    params.mediationData.mediatorSdk,
                    params.mediationData.isFullscreen,
                    createPlayerConfig(params)
                )
            )
        }
    }
}
