/*
 * Exposes one ad through a WrapperDelegate, which supplies its listener, identifier and readiness
 * until release drops the delegate. For ads mediated by AdSdk.MAX, getAdObject resolves the ad
 * object through AdMaxHelper and writes the result back into the shared AdNetworkParams.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

internal class AdNetworkWrapper(
    private val adNetworkParams: AdNetworkParams,
) : AdNetworkAdapter() {

    private var wrapper: WrapperDelegate? = DefaultWrapperDelegate()

    init {
        // Runs after the wrapper field is set, because property initializers and init blocks run
        // in declaration order.
        initAdCallback()
    }

    override fun getListener(): AdCallback? {
        // Each call builds a new callback from the delegate; after release this returns null.
        wrapper?.let { wrapper ->
            return wrapper.createAdCallback(adNetworkParams)
        }
        return null
    }

    override fun getAdView(): Nothing? {
        return null
    }

    override fun getAdObject(): Any? {
        return when (adNetworkParams.mediationData.mediatorSdk) {
            // Resolves again on every call and overwrites adNetworkParams.adObject each time.
            AdSdk.MAX -> resolveMaxAd()
            else -> adNetworkParams.adObject
        }
    }

    override fun getAdNetworkParams(): AdNetworkParams? {
        return adNetworkParams
    }

    override fun getIdentifier(): String? {
        return wrapper?.getIdentifier()
    }

    override fun isReady(): Boolean {
        return wrapper?.isReady() ?: false
    }

    override fun release() {
        wrapper?.release()
        // Clearing the delegate makes getListener and getIdentifier return null and isReady return
        // false from now on.
        wrapper = null
        super.release()
    }

    /**
     * On a null result the stored adObject is cleared and isAdIdResolved is set to false, so a
     * later call passes null to resolveAdId.
     */
    fun resolveMaxAd(): Any? {
        val ad = AdMaxHelper.resolveAdId(adNetworkParams.adObject)
        ad?.let {
            adNetworkParams.isAdIdResolved = true
            adNetworkParams.adObject = it
        } ?: run {
            adNetworkParams.isAdIdResolved = false
            adNetworkParams.adObject = null
        }
        return adNetworkParams.adObject
    }
}
