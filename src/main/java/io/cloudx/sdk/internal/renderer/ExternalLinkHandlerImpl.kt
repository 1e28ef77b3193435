/*
 * Opens an ad's external link by choosing a launch route from the URI scheme. intent: URIs are
 * parsed into an Intent, market: URIs go to a plain ACTION_VIEW activity, and everything else
 * opens in a Custom Tab. Each route wraps its launch in a Result, so a failure such as no matching
 * activity comes back to the caller instead of being thrown. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK, since the context may not be an Activity.
 */
package io.cloudx.sdk.internal.renderer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import java.net.URISyntaxException

class ExternalLinkHandlerImpl(private val context: Context) : ExternalLinkHandler {

    private companion object {
        const val INTENT_SCHEME = "intent"
        const val MARKET_SCHEME = "market"
    }

    /**
     * Any exception from startActivity, such as no app handling a market: link, is returned as a
     * failure.
     */
    private fun tryStartActivity(uri: Uri) = runCatching {
        context
            .startActivity(
                Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
    }

    private fun tryStartCustomTabs(uri: Uri) = runCatching {
        CustomTabsIntent
            .Builder()
            .setShowTitle(true)
            .build()
            .apply {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .launchUrl(context, uri)
    }

    private fun tryStartIntentUri(url: String): Result<Unit> {
        // A malformed intent URI returns its URISyntaxException as a failure before any launch is
        // attempted.
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Drop the explicit component and selector that Intent.parseUri may set.
                setComponent(null)
                setSelector(null)

                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (urise: URISyntaxException) {
            return Result.failure(urise)
        }

        // Only ActivityNotFoundException is recovered, and only when the intent carries a
        // browser_fallback_url extra; otherwise the original error remains the result.
        return runCatching {
            context.startActivity(intent)
        }.recoverCatching { e ->
            if (e is ActivityNotFoundException) {
                // No activity handles the intent: open browser_fallback_url in a custom tab instead.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url") ?: throw e
                CustomTabsIntent
                    .Builder()
                    .setShowTitle(true)
                    .build()
                    .apply {
                        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    .launchUrl(context, fallbackUrl.toUri())
            } else {
                throw e
            }
        }
    }

    /**
     * Scheme matching ignores case, so INTENT: also takes the intent route, while a null scheme,
     * as in a relative link, falls through to Custom Tabs.
     */
    internal fun launchModeForScheme(scheme: String?): ExternalLaunchMode =
        when (scheme?.lowercase()) {
            INTENT_SCHEME -> ExternalLaunchMode.IntentScheme
            MARKET_SCHEME -> ExternalLaunchMode.Activity
            else -> ExternalLaunchMode.CustomTabs
        }

    override fun invoke(uri: String): Result<Unit> {
        val parsed = uri.toUri()
        return when (launchModeForScheme(parsed.scheme)) {
            // The raw string is passed instead of the parsed Uri because parseUri works on the
            // full intent: text.
            ExternalLaunchMode.IntentScheme -> tryStartIntentUri(uri)
            ExternalLaunchMode.Activity -> tryStartActivity(parsed)
            ExternalLaunchMode.CustomTabs -> tryStartCustomTabs(parsed)
        }
    }
}
