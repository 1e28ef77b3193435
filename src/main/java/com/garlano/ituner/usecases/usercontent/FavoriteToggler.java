/*
 * Flips the favourite state of a playable item. resolveItem first maps the input to the object
 * that is stored as a favourite. toggleFavorite then checks the database through the shared
 * DaoSession and either deletes the existing favourite entry or creates and syncs a new one. Only
 * additions are reported to the analytics logger, and the boolean result tells the caller which
 * way the toggle went.
 */
package com.garlano.ituner.usecases.usercontent;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.UserContentRepository;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode;
import com.garlano.mytuner.dataprovider.db.objects.Radio;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectable;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;

public final class FavoriteToggler {
    public final AnalyticsLogger analytics;
    public final UserContentRepository repository;
    /** Raised when a favourite is added through the playback session (updateUserContentCoroutine). */
    public final ReviewFlow reviewFlow = new ReviewFlow();

    /**
     * The repository argument is kept in a field, but toggleFavorite reaches the database through
     * the static UserContentRepository.getDaoSession().
     */
    public FavoriteToggler(UserContentRepository repo, AnalyticsLogger analytics) {
        FavoritesRepository favoritesRepo = FavoritesRepository.instance;
        this.repository = repo;
        this.analytics = analytics;
    }

    /**
     * Radio stations (Radio, also named RadioStation) and podcasts are used as they are. A podcast
     * episode is swapped for its podcast as FavoritesRepository stores it. Any other type gives null.
     */
    public final UserSelectable resolveItem(UserSelectable playable) {
        if (playable instanceof Radio) {
            return playable;
        }
        if (playable instanceof Podcast) {
            return playable;
        }
        if (playable instanceof PodcastEpisode) {
            long getId = ((PodcastEpisode) playable).getPodcastId();
            return FavoritesRepository.instance.getById(getId);
        }
        return null;
    }

    public final boolean toggleFavorite(UserSelectable playable) {
        UserSelectable resolved = resolveItem(playable);
        // Items that resolve to null, such as an unsupported type or an episode for which getById
        // gives null, are left untouched and reported as not favourite.
        if (resolved == null) return false;

        boolean favorite = false;
        MainApplication context = MainApplication.instance;
        if (context == null) context = null;

        DaoSession daoSession = UserContentRepository.getDaoSession();
        // Removal is keyed on the resolved object's id, the ordinal of its entity type and the
        // favourite subtype, so an episode toggles its podcast's entry rather than an entry of its
        // own.
        if (UserSelectedEntity.isFavorite(daoSession, resolved)) {
            UserSelectedEntity.delete(context, daoSession, resolved.getObjectId(), resolved.getSelectedEntityType().ordinal(), UserSelectedEntity.SUBTYPE_FAVORITE);
        } else {
            UserSelectedEntity.createFavoriteAndSync(context, daoSession, resolved);
            favorite = true;
        }
        if (favorite) {
            this.analytics.addedToFavorites();
        }
        return favorite;
    }
}
