/*
 * Receives a search row's selection with its content type, and its favourite button taps.
 */
package com.tordato.countryradios.screens.search;

import com.garlano.mytuner.dataprovider.db.objects.Playable;

public interface SearchResultListener {
    void onItemSelected(int contentType, Playable value);

    void onFavoriteClicked(Playable value);
}
