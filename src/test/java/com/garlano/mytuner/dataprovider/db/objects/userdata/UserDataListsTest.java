package com.garlano.mytuner.dataprovider.db.objects.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.datastore.preferences.protobuf.n0;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDataListsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DaoSession db = n0.o(app);
    private final List<UserDataType> radios = Collections.singletonList(UserDataType.RADIO);

    private RadioStation station(long id) {
        db.getGDAORadioDao().insertOrReplace(new RadioEntity(id, "Station " + id, (int) id, 7L,
                "http://img/" + id, false, false, false, "", "", "active"));
        return RadioStation.getById(db, id);
    }

    @Test
    public void favouriteIsAddedAndRemovedAndRecentsKeepTheNineNewest() {
        RadioStation favourite = station(100);
        UserSelectedEntity.createFavoriteAndSync(app, db, favourite);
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

        UserSelectedEntity.delete(app, db, favourite.getObjectId(),
                favourite.getSelectedEntityType().ordinal(), UserSelectedEntity.SUBTYPE_FAVORITE);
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
}
