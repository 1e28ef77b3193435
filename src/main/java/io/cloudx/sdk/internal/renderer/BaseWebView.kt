package io.cloudx.sdk.internal.renderer

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Base WebView that detaches itself and removes its children before destroying.
 */
open class BaseWebView(context: Context) : WebView(context.applicationContext) {
    /**
     * Detach first, so no parent keeps a destroyed view. Children go next, and super.destroy()
     * runs last.
     */
    override fun destroy() {
        // 1. Detach from parent
        (parent as? ViewGroup)?.removeView(this)

        // 2. Remove children
        removeAllViews()

        // 3. Let WebView clean up last
        super.destroy()
    }
}
