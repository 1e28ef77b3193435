package com.garlano.ituner.usecases.usercontent;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.PodcastsRepository;
import com.garlano.ituner.repositories.UserContentRepository;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectable;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;

/**
 * Sets an item's favourite state in the user's stored content; an item that becomes a favourite
 * is reported to analytics.
 */
public final class RecentFavoritesUseCase {

    public final UserContentRepository repository;
    public final PodcastsRepository podcastsRepository;
    public final AnalyticsLogger analytics;

    public RecentFavoritesUseCase(UserContentRepository repository, PodcastsRepository podcastsRepository,
                                  AnalyticsLogger analytics) {
        this.repository = repository;
        this.podcastsRepository = podcastsRepository;
        this.analytics = analytics;
    }

    public void setIsFavorite(UserSelectable item, boolean favorite) {
        if (repository.isFavorite(item) == favorite) {
            return;
        }
        if (favorite) {
            UserSelectedEntity.createFavoriteAndSync(MainApplication.instance, UserContentRepository.getDaoSession(), item);
            analytics.addedToFavorites();
        } else {
            UserSelectedEntity.deleteFavoriteAndSync(MainApplication.instance, UserContentRepository.getDaoSession(), item);
        }
    }
}
