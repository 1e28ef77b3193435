package io.cloudx.sdk.internal.renderer

/**
 * Renderer creative types used by factories and renderers.
 */
enum class CreativeType {
    HTML,
    VAST;

    companion object {
        /**
         * Matching ignores case, and STATIC and MRAID also map to HTML. Unknown values give null.
         */
        fun from(value: String): CreativeType? = when (value.uppercase()) {
            "STATIC", "HTML", "MRAID" -> HTML
            "VAST" -> VAST
            else -> null
        }
    }
}
