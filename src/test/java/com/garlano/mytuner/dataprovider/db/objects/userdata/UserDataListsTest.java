package com.garlano.mytuner.dataprovider.db.objects.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;
import com.garlano.mytuner.dataprovider.api.APIResponse;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.PodcastEpisode;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataListsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final MainApplication app = (MainApplication) context;
    private final DaoSession db = app.getDatabase();
    private final List<UserDataType> radios = Collections.singletonList(UserDataType.RADIO);

    private RadioStation station(long id) {
        db.getGDAORadioDao().insertOrReplace(new RadioEntity(id, "Station " + id, (int) id, 7L,
                "http://img/" + id, false, false, false, "", "", "active"));
        return RadioStation.getById(db, id);
    }

    @Test
    public void toggledFavouriteIsAddedAndRemovedAndRecentsKeepTheNineNewest() {
        FavoriteToggler toggler = new FavoriteToggler(FavoritesRepository.instance,
                new AnalyticsLogger(Collections.emptyList()));
        RadioStation favourite = station(100);
        assertTrue(toggler.toggleFavorite(favourite));
        assertTrue(UserSelectedEntity.isFavorite(db, favourite));

        // Recents played at 1000..1008 s, then one now: the oldest (station 1) drops out.
        for (int i = 1; i <= 9; i++) {
            UserSelectedEntity.create(app, db, station(i), UserSelectedEntity.SUBTYPE_RECENT, 1000 + i);
        }
        UserSelectedEntity.createRecent(app, db, station(10));

        List<UserDataItem> recents = UserDataLoader.loadItems(db, 2, radios);
        assertEquals(9, recents.size());
        assertEquals(10L, recents.get(0).getPlayable().getObjectId());
        assertEquals(2L, recents.get(8).getPlayable().getObjectId());

        // The favourites list (1) holds the favourite and none of the recents (2).
        List<UserDataItem> favourites = UserDataLoader.loadItems(db, 1, radios);
        assertEquals(1, favourites.size());
        assertEquals(100L, favourites.get(0).getPlayable().getObjectId());

        assertFalse(toggler.toggleFavorite(favourite));
        assertFalse(UserSelectedEntity.isFavorite(db, favourite));
        assertTrue(UserDataLoader.loadItems(db, 1, radios).isEmpty());
    }

    @Test
    public void aSelectionWhoseStationIsNoLongerStoredIsLeftOut() {
        UserSelectedEntity.create(app, db, 55L, UserSelectedEntity.TYPE_RADIO, UserSelectedEntity.SUBTYPE_RECENT, 2000);
        UserSelectedEntity.create(app, db, station(3), UserSelectedEntity.SUBTYPE_RECENT, 1000);

        List<UserDataItem> recents = UserDataLoader.loadItems(db, 2, radios);
        assertEquals(1, recents.size());
        assertTrue(recents.get(0).getPlayable() instanceof RadioStation);
    }

    @Test
    public void anEpisodeTogglesItsStoredPodcast() {
        Podcast podcast = new Podcast(40, "Show", "", "Host", "http://img/40");
        Podcast.insertOrReplace(db, podcast);
        APIResponse.APIPodcastEpisode apiEpisode = new APIResponse.APIPodcastEpisode();
        apiEpisode.mId = 9001;
        FavoriteToggler toggler = new FavoriteToggler(FavoritesRepository.instance,
                new AnalyticsLogger(Collections.emptyList()));

        assertTrue(toggler.toggleFavorite(new PodcastEpisode(apiEpisode, 40, "")));
        assertTrue(UserSelectedEntity.isFavorite(db, podcast));
        List<UserDataItem> favourites = UserDataLoader.loadItems(db, 1, Collections.singletonList(UserDataType.PODCAST));
        assertEquals(40L, favourites.get(0).getPlayable().getObjectId());
    }
}
