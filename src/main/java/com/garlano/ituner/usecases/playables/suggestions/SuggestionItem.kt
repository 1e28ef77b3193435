package com.garlano.ituner.usecases.playables.suggestions

/** A position's source that names its station itself (CustomPlayable). */
interface SuggestionItem : SuggestionsRemoteData.ItemType
