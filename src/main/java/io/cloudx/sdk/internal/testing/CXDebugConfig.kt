package io.cloudx.sdk.internal.testing

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk

@CXInternalTestingApi
object CXDebugConfig {

    private val logger = CXLogger.forComponent("CXDebugConfig")

    // Debug flags
    @JvmStatic
    var forceTestMode: Boolean? = null

    /**
     * Overrides the package name when set.
     */
    @JvmStatic
    var packageNameOverride: String? = null

    /**
     * Path to the asset file that contains the bid response for the test mode.
     *
     * Set to null to disable synthetic bid response.
     */
    @JvmStatic
    var syntheticBidResponseAssetPath: String? = null

    /**
     * Controls which init server the SDK connects to.
     */
    @JvmStatic
    var initServer: CXInitServer = CXInitServer.Production

    /**
     * Full SDK deinitialization for testing.
     */
    @JvmStatic
    fun deinitialize() {
        logger.i("deinitialize()")
        CXSdk.getInstance().deinitialize()
    }
}
