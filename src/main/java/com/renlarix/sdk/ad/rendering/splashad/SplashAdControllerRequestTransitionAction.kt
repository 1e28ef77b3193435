/*
 * Supplies a shared singleton no-argument function object whose invocation does nothing.
 */
package com.renlarix.sdk.ad.rendering.splashad

internal object SplashAdControllerRequestTransitionAction : () -> Unit {
    override fun invoke() {}
}
