/*
 * Wraps one Playable2 as a search list entry; equality follows the wrapped item.
 */
package com.tordato.countryradios.screens.search

import com.garlano.mytuner.dataprovider.db.objects.Playable2

data class SelectedListItem(
    val item: Playable2
) : SearchListItem
