/*
 * This initializer needs no setup. It may run on any thread, logs once, and reports success to the
 * listener right away, with no failure path.
 */
package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.adapter.CloudXAdapterInitParams
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement
import io.cloudx.sdk.internal.CXLogger

internal object CloudXRendererInitializer : CloudXAdapterInitializer() {
    override val initThreadRequirement = CloudXAdapterThreadRequirement.ANY
    override fun initialize(params: CloudXAdapterInitParams) {
        CXLogger.i("CloudX-DSP Initializer", "initialized")
        params.listener.onInitialized()
    }
}
