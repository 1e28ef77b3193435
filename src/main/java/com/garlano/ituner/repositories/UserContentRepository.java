package com.garlano.ituner.repositories;

import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItem;
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataLoader;
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType;

import java.util.Arrays;
import java.util.List;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping;
import com.garlano.ituner.media.service2.session.mapping.PodcastSessionInfo;
import com.garlano.ituner.media.service2.session.mapping.SessionInfo;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectable;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;

/**
 * The user's stored content (favourites, recents and the podcasts they hold), read through the
 * application's database session. FavoritesRepository, FavoritesRepository2 and
 * UserDataRepository are its other names.
 */
public class UserContentRepository {

    private static final UserContentRepository sharedInstance = new UserContentRepository();

    public static UserContentRepository getInstance() {
        return sharedInstance;
    }

    public static DaoSession getDaoSession() {
        return MainApplication.instance.getDatabase();
    }

    /** The stored podcast with this id, or null. */
    public UserSelectable getById(long id) {
        return Podcast.get(getDaoSession(), id);
    }

    public boolean isFavorite(UserSelectable item) {
        return UserSelectedEntity.isFavorite(getDaoSession(), item);
    }

    /** Whether what the media session plays is a favourite: a station, or a podcast (an episode stands for its podcast). */
    public static boolean isFavorite(SessionInfo playing) {
        UserSelectable item = playing instanceof PodcastSessionInfo
                ? Podcast.get(getDaoSession(), ((PodcastSessionInfo) playing).podcastId)
                : ((MediaSessionMapping) playing).playable(getDaoSession());
        return item != null && UserSelectedEntity.isFavorite(getDaoSession(), item);
    }

    /** The user's favourite stations and podcasts, newest first. */
    public List<UserDataItem> getAll() {
        return UserDataLoader.loadItems(getDaoSession(), 1, Arrays.asList(UserDataType.values()));
    }

    /** The user's recent stations and podcasts, newest first. */
    public List<UserDataItem> getRecents() {
        return UserDataLoader.loadItems(getDaoSession(), 2, Arrays.asList(UserDataType.values()));
    }

    /** The suggestions' name for the user's newest recents, at most count. */
    public List<UserDataItem> getRecentSelectedItems(int count) {
        List<UserDataItem> recents = getRecents();
        return recents.subList(0, Math.min(count, recents.size()));
    }

    /** The suggestions' name for the user's favourites. */
    public List<UserDataItem> getFavoriteSelectedItems() {
        return getAll();
    }
}
