/*
 * Adds or removes the favorite entry for a playable's resolved item and does nothing when no item
 * resolves. Adding also starts the review flow.
 */
package com.garlano.ituner.media.service2

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.FavoritesRepository2
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity

/**
 * Adds the playable's entity to the favorites or removes it; adding also triggers the review flow.
 * */
internal suspend fun updateUserContentCoroutine(
    service: PlaybackPresenter,
    playable: Playable,
    favorite: Boolean
) {
    val favoriteToggler = service.favoriteToggler
    val item = favoriteToggler.resolveItem(playable) ?: return
    when (favorite) {
        true -> UserSelectedEntity.createFavoriteAndSync(
            MainApplication.instance,
            FavoritesRepository2.getDaoSession(),
            item
        )
        // Removal is keyed by the item's object id, its entity type ordinal and the favorite
        // subtype.
        false -> UserSelectedEntity.delete(
            MainApplication.instance,
            FavoritesRepository2.getDaoSession(),
            item.objectId,
            item.selectedEntityType.ordinal,
            UserSelectedEntity.SUBTYPE_FAVORITE
        )
    }

    // This runs only after the add call returns; removal never triggers the review flow.
    if (favorite) {
        favoriteToggler.reviewFlow.trigger()
    }
}
