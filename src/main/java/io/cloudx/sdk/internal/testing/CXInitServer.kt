package io.cloudx.sdk.internal.testing

/**
 * Controls which init server the CloudX SDK uses for provisioning requests.
 *
 * Set [CXDebugConfig.initServer] to change:
 * ```
 * CXDebugConfig.initServer = CXInitServer.Development
 * ```
 */
@CXInternalTestingApi
sealed class CXInitServer(val url: String) {

    /**
     * Development init server.
     */
    object Development : CXInitServer("https://provisioning-dev.adnet.example/sdk")

    /**
     * Staging init server.
     */
    object Staging : CXInitServer("https://provisioning-stage.adnet.example/sdk")

    /**
     * Production init server. Default server.
     */
    object Production : CXInitServer("https://pro.adnet.example/sdk")

    /**
     * Custom init server with an arbitrary URL.
     */
    class Custom(url: String) : CXInitServer(url)
}
