package com.tordato.countryradios.screens.search

/** One entry of the search screen's lists: a playable (SelectedListItem) or a "show more" row (ShowMoreResults). */
interface SearchListItem
