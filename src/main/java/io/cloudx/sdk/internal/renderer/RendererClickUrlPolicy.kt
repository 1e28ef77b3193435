/*
 * Filters click URLs by scheme against an allow list, returning the trimmed URL or null.
 */
package io.cloudx.sdk.internal.renderer

internal object RendererClickUrlPolicy {
    private val allowedExternalSchemes = setOf("http", "https", "market", "intent")

    fun toExternalUrl(url: String): String? {
        val candidate = url.trim()
        if (candidate.isBlank()) {
            return null
        }

        val scheme = extractScheme(candidate)
        return candidate.takeIf { scheme in allowedExternalSchemes }
    }

    private fun extractScheme(url: String): String? {
        val separatorIndex = url.indexOf(':')
        // No colon, or a colon at index 0 as in ":x", means there is no scheme, so the URL is
        // rejected.
        if (separatorIndex <= 0) {
            return null
        }

        val scheme = url.substring(0, separatorIndex)
        return scheme.lowercase()
            .takeIf { candidate ->
                candidate.first().isLetter() &&
                    candidate.all { char ->
                        char.isLetterOrDigit() || char == '+' || char == '-' || char == '.'
                    }
            }
    }
}
