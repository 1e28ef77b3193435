package com.garlano.ituner.usecases.playables.suggestions

/**
 * The suggestions notification's remote configuration (NOTIF_WIDGET_ITEMS): how many seconds
 * after the user leaves the app it comes (negative: never), and for each of its four positions
 * the sources tried in turn.
 */
class SuggestionsRemoteData(
    val scheduleDelaySeconds: Int,
    val positions: List<List<ItemType>>,
) {
    /** A position's source: one of these, or a given station (CustomPlayable, a SuggestionItem). */
    interface ItemType {
        object Tops : ItemType
        object Recent : ItemType
        object Favorite : ItemType
        object Recommended : ItemType
    }
}
