package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import java.io.IOException

/**
 * Loads and caches the MRAID JavaScript template from assets.
 */
internal object MraidJavaScriptAsset {

    private const val ASSET_NAME = "cloudx_mraid.js"

    /**
     * Volatile so the unlocked read sees a string fully published by another thread.
     */
    @Volatile
    private var cachedTemplate: String? = null

    /**
     * Load the JS template from assets (cached). Safe to call from any thread.
     * Caller should handle any IO errors (can wrap in try/catch).
     */
    @Throws(IOException::class)
    fun load(context: Context): String {
        cachedTemplate?.let { return it }

        synchronized(this) {
            // Checked again under the lock so concurrent first calls read the asset once.
            cachedTemplate?.let { return it }

            context.assets.open(ASSET_NAME).bufferedReader().use { reader ->
                val content = reader.readText()
                // Cached only after a full read; an IOException leaves it null so the next call
                // retries.
                cachedTemplate = content
                return content
            }
        }
    }
}
