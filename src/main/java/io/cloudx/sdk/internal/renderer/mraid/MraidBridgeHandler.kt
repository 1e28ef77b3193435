package io.cloudx.sdk.internal.renderer.mraid

/**
 * MraidBridge calls these on the main thread after validating the message.
 */
internal interface MraidBridgeHandler {
    fun onExpand()
    fun onClose()
    fun onOpen(url: String)
    fun onResize()
    /** Reports that a creative resource failed to load. */
    fun onContentError(mediaType: String, src: String, error: String)
}
