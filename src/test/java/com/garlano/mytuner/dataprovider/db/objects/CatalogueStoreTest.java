package com.garlano.mytuner.dataprovider.db.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.datastore.preferences.protobuf.n0;
import org.robolectric.RuntimeEnvironment;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountry;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;
import com.garlano.mytuner.dataprovider.db.greendao.RadioCityEntity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOState;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogueStoreTest {

    private Application app;
    private DaoSession db;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        db = n0.o(app);
    }

    private void station(long id, String name, long country, boolean hidden) {
        db.getGDAORadioDao().insertOrReplace(new RadioEntity(id, name, (int) id, country, "http://img/" + id,
                false, hidden, false, "", "", "active"));
    }

    @Test
    public void storedStationsReadBackByIdsWithTheirStreamsInRankOrder() {
        station(1, "One", 7, false);
        station(2, "Two", 7, true);
        db.getGDAOStreamDao().insertOrReplace(new GDAOStream(11L, 1, 64, "http://s/low", 2));
        db.getGDAOStreamDao().insertOrReplace(new GDAOStream(10L, 1, 128, "http://s/high", 1));

        Map<Long, Radio> radios = Radio.getByIds(db, Arrays.asList(1L, 2L, 3L));
        assertEquals(2, radios.size());
        assertEquals("One", radios.get(1L).getTitle());
        assertEquals("Radio:2", radios.get(2L).getMediaID());
        assertEquals("Two", RadioStation.getMapByIds(db, Arrays.asList(2L)).get(2L).getTitle());
        assertNull(RadioStation.getById(db, 3));

        List<StreamWrapper> urls = radios.get(1L).getUrls();
        assertEquals("http://s/high", urls.get(0).getUrl());
        assertEquals("http://s/low", urls.get(1).getUrl());
        assertEquals(1L, Stream.get(db, urls.get(1).getStreamId()).getRadio());
    }

    @Test
    public void aNewDatabaseAsksTheServerForTheWholeCatalogue() {
        // The sync refuses a zero timestamp; a fresh database must not hold one.
        assertTrue(Setting.getLong(db, "setting_key.server_timestamp", 0L) > 0L);
        assertNull(SettingsManager.getCurrentLocale(db));
        SettingsManager.putValue(db, "setting_key.updated_data.time_interval", "eight hours");
        assertEquals(28800L, Setting.getLong(db, "setting_key.updated_data.time_interval", 28800L));
    }

    @Test
    public void theClosestCityWeighsLongitudeByLatitudeAndNamesItsState() {
        db.getGDAOCountryDao().insertOrReplace(new GDAOCountry(7L, "Land", "", "LD", true, true));
        db.getGDAOStateDao().insertOrReplace(new GDAOState(3L, "North", 7));
        // At latitude 60 a degree of longitude counts a quarter: East is 1.2 degrees east, 1.44
        // squared, 0.36 weighted; South is 0.7 degrees south, 0.49.
        db.getGDAOCityDao().insertOrReplace(new GDAOCity(1L, "East", 3, 7, 60f, 11.2f));
        db.getGDAOCityDao().insertOrReplace(new GDAOCity(2L, "South", 3, 7, 59.3f, 10f));

        City closest = City.getClosest(db, new UserLocation(60, 10));
        assertEquals("East, North", closest.getFullName());
        assertEquals("Land", closest.getCountryObject().getName());
        assertNull(City.getClosest(db, null));
        assertEquals(7L, Country.getByCode(db, "ld").getId());
    }

    private void broadcastsIn(long radio, long city) {
        db.getGDAORadioCityDao().insertOrReplace(new RadioCityEntity(radio, city, "FM"));
    }

    @Test
    public void aPositionPicksTheStationsOfTheNearestStateAndOfTheClosestCities() {
        // Two states of country 7: North (city 1 at 60 N) and South (city 2 at 40 N); city 3 is in
        // country 8, right at the position.
        db.getGDAOCityDao().insertOrReplace(new GDAOCity(1L, "Northtown", 3, 7, 60f, 10f));
        db.getGDAOCityDao().insertOrReplace(new GDAOCity(2L, "Southtown", 4, 7, 40f, 10f));
        db.getGDAOCityDao().insertOrReplace(new GDAOCity(3L, "Abroad", 9, 8, 58f, 10f));
        station(1, "North B", 7, false);
        station(2, "South", 7, false);
        station(3, "North hidden", 7, true);
        station(4, "Abroad", 8, false);
        station(5, "North A", 7, false);
        broadcastsIn(1, 1);
        broadcastsIn(2, 2);
        broadcastsIn(3, 1);
        broadcastsIn(4, 3);
        broadcastsIn(5, 1);

        List<Radio> north = Radio.getTopForNearestState(db, 7, 58.0, 10.0, 10);
        assertEquals(Arrays.asList(1L, 5L), Arrays.asList(north.get(0).getId(), north.get(1).getId()));
        assertEquals(2, north.size());
        assertEquals(3, Radio.getTopForNearestState(db, 7, null, null, 10).size());

        List<Radio> closest = Radio.getClosest(db, 41, 10, 2);
        assertEquals("South", closest.get(0).getTitle());
        assertEquals(2, closest.size());
    }

    @Test
    public void recentsKeepTheNineNewestAndAPodcastRowStaysWhileAnySelectionNeedsIt() {
        for (long id = 1; id <= 10; id++) {
            station(id, "R" + id, 7, false);
            UserSelectedEntity.create(app, db, id, UserSelectedEntity.TYPE_RADIO, UserSelectedEntity.SUBTYPE_RECENT, 100 + id);
        }
        station(11, "R11", 7, false);
        UserSelectedEntity.createRecent(app, db, Radio.get(db, 11));
        List<UserSelectedEntity> recents = UserSelectedEntity.getAll(db, UserSelectedEntity.SUBTYPE_RECENT,
                new int[]{UserSelectedEntity.TYPE_RADIO});
        // The eleventh recent drops only the single oldest one.
        assertEquals(10, recents.size());
        assertEquals(11L, recents.get(0).getId());
        assertFalse(UserSelectedEntity.isRecent(db, Radio.get(db, 1)));

        Podcast podcast = new Podcast(5, "Talk", null, "Ann", "http://img/p5");
        UserSelectedEntity.createFavoriteAndSync(app, db, podcast);
        UserSelectedEntity.createRecent(app, db, podcast);
        UserSelectedEntity.removeRecent(app, db, podcast);
        assertTrue(UserSelectedEntity.isFavorite(db, podcast));
        assertNotNull(Podcast.get(db, 5));
        assertFalse(UserSelectedEntity.toggleAsFavoriteAndSync(app, db, podcast));
        assertNull(Podcast.get(db, 5));
    }
}
