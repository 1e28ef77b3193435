/*
 * Chooses the rewarded adapter for an ad. It stores a format config holding a weak reference to
 * the ad object in the params, then picks ReflectionRewardedAdapter when that config is supported
 * and DefaultRewardedAdapter otherwise.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class RewardedAdapterFactory {

    fun createAdapter(adNetworkParams: AdNetworkParams): AdCallback {
        val format = AdFormatConfig(AdFormat.REWARDED).apply {
            // A weak reference does not keep the ad object alive.
            adReference = WeakReference<Any?>(adNetworkParams.adObject)
        }
        // Stored before either adapter is constructed, so the new adapter receives params that
        // already include it.
        adNetworkParams.adFormatConfig = format
        return when {
            format.isSupported() -> ReflectionRewardedAdapter(adNetworkParams)
            else -> DefaultRewardedAdapter(adNetworkParams)
        }
    }
}
