/*
 * Holds a tooltip's message, the session on which it shows and its target screen, and derives a
 * preference key from that screen under the pref_key_tooltip_ prefix.
 */
package com.tordato.countryradios.screens.common.tooltips.parsing

data class TooltipData(
    val message: String,
    val showOnSessionNumber: Int,
    val screenType: TooltipScreen,
) {
    /**
     * Fixed at true and declared in the class body, so the generated equals leaves it out.
     */
    val enabled: Boolean = true

    /**
     * The first non-null tab field wins. HighlightHomeTab(null, "News", 3) gives
     * pref_key_tooltip_home_name_News, and a tab with all three null gives pref_key_tooltip_home.
     */
    val preferenceKey: String
        get() {
            // An unspecified screen gets an empty key, not the bare prefix.
            if (screenType == UnspecifiedScreen) return ""

            val screenKey = when (screenType) {
                is HighlightHomeTab -> {
                    with(screenType) {
                        when {
                            tabKey != null -> "home_key_$tabKey"
                            tabName != null -> "home_name_$tabName"
                            tabPosition != null -> "home_pos_$tabPosition"
                            else -> "home"
                        }
                    }
                }

                FavoritesScreen -> "favorites"
                PodcastsScreen -> "podcasts"

                PreferencesScreen -> "preferences"
                UnspecifiedScreen -> ""
            }
            return "pref_key_tooltip_$screenKey"
        }

    // enabled is part of the hash and the text form, although it is not a constructor property
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + showOnSessionNumber
        result = 31 * result + screenType.hashCode()
        return result
    }

    override fun toString(): String =
        "TooltipData(enabled=$enabled, message=$message, showOnSessionNumber=$showOnSessionNumber, screenType=$screenType)"
}
