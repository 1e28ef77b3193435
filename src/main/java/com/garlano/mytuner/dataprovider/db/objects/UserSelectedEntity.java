/*
 * Stores and queries the items a user has marked, each as a database row holding an item id, a
 * type code (the TYPE_ constants), a subtype (favorite, recent or disabled) and a timestamp in
 * seconds, through a greenDAO session. Each instance wraps one row, while the static methods do
 * all reads and writes. Creating a selection for a Music or Podcast object also saves that object
 * in its own table. Deleting a selection removes the object again once no row of any subtype still
 * names the same id and type. Each create or delete call that reaches the database sends the same
 * update event so listeners can reload, and createRecent drops the oldest recent entry of a type
 * once more than nine are stored.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import android.content.Context;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao;
import com.garlano.mytuner.dataprovider.helpers.EventsHelper;
import com.google.common.collect.Lists;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class UserSelectedEntity {

    public static final String STR_TYPE_RADIO = "radio";
    public static final String STR_TYPE_PODCAST = "podcast";
    public static final String STR_TYPE_MUSIC = "music";

    /**
     * Integer codes stored in the type column; TYPE_NONE matches none of the cases in getObject,
     * so an instance carrying it makes getObject throw.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_RADIO = 0;
    public static final int TYPE_PODCAST = 1;
    public static final int TYPE_MUSIC = 2;

    /**
     * Subtype codes stored with each row; every query filters on them to keep favorites and
     * recents apart.
     */
    public static final int SUBTYPE_FAVORITE = 0;
    public static final int SUBTYPE_RECENT = 1;
    public static final int SUBTYPE_DISABLED = 2;

    /** The kinds of item; each ordinal is its TYPE_ value. */
    public enum MediaType {
        RADIO, PODCAST, MUSIC
    }

    /**
     * The row this instance wraps; every getter and setter reads or writes it directly.
     */
    private final GDAOUserSelectedEntity mDbUserSelectedEntity;

    /**
     * Instances are only built by convertList, from rows read in getAll.
     */
    private UserSelectedEntity(GDAOUserSelectedEntity dbUserSelectedEntity) {
        mDbUserSelectedEntity = dbUserSelectedEntity;
    }

    /**
     * Saves the selected object in its own table so getObject can load it later; only Music and
     * Podcast are stored here, other kinds and null are ignored.
     */
    private static void addToBaseTable(DaoSession daoSession, UserSelectable userSelectable) {
        if (userSelectable == null) {
            return;
        }

        if (userSelectable instanceof Music) {
            Music.insertOrReplace(daoSession, (Music) userSelectable);
        } else if (userSelectable instanceof Podcast) {
            Podcast.insertOrReplace(daoSession, (Podcast) userSelectable);
        }
    }

    /**
     * Wraps each row in query order and skips null entries; a null list gives null.
     */
    private static List<UserSelectedEntity> convertList(List<GDAOUserSelectedEntity> dbList) {
        if (dbList == null) {
            return null;
        }

        List<UserSelectedEntity> list = new ArrayList<>();
        for (GDAOUserSelectedEntity dbEntity : dbList) {
            if (dbEntity != null) {
                list.add(new UserSelectedEntity(dbEntity));
            }
        }

        return list;
    }

    /**
     * Writes one selection row. A timestamp of 0 means now, so callers can pass 0 to stamp the
     * current second; any other value is stored as given, e.g. 1500 stays 1500.
     */
    public static void create(Context context, DaoSession daoSession, long id, int type, int subType, long timestamp) {
        GDAOUserSelectedEntity dbEntity = new GDAOUserSelectedEntity();
        dbEntity.setId(id);
        dbEntity.setType(type);
        dbEntity.setSubtype(subType);
        dbEntity.setTimestamp(timestamp == 0 ? getCurrentTimeInSeconds() : timestamp);
        // insertOrReplace overwrites a row with a clashing key instead of failing.
        daoSession.insertOrReplace(dbEntity);

        // Sent after the write so listeners that reload see the new row.
        EventsHelper.sendEvent(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
    }

    /**
     * Uses the item's object id, and the ordinal of its entity type as the type code, then saves
     * the object itself; a null item does nothing and sends no event.
     */
    public static void create(Context context, DaoSession daoSession, UserSelectable userSelectable, int subType, long timestamp) {
        if (userSelectable == null) {
            return;
        }

        create(context, daoSession, userSelectable.getObjectId(), userSelectable.getSelectedEntityType().ordinal(), subType, timestamp);
        addToBaseTable(daoSession, userSelectable);
    }

    public static void createFavoriteAndSync(Context context, DaoSession daoSession, UserSelectable userSelectable) {
        create(context, daoSession, userSelectable, SUBTYPE_FAVORITE, getCurrentTimeInSeconds());
    }

    public static void createRecent(Context context, DaoSession daoSession, UserSelectable userSelectable) {
        create(context, daoSession, userSelectable, SUBTYPE_RECENT, getCurrentTimeInSeconds());
        // getAll lists newest first, so with the limit 9 a tenth recent entry of this type makes
        // deleteOlder drop the oldest one, leaving nine.
        deleteOlder(context, daoSession, userSelectable.getSelectedEntityType().ordinal(), SUBTYPE_RECENT, 9);
    }

    /**
     * Removes the rows matching id, type and subtype; rows of the same item under other subtypes
     * stay.
     */
    public static void delete(Context context, DaoSession daoSession, long id, int type, int subType) {
        daoSession.getGDAOUserSelectedEntityDao().queryBuilder()
                .where(GDAOUserSelectedEntityDao.Properties.Id.eq(id),
                        GDAOUserSelectedEntityDao.Properties.Type.eq(type),
                        GDAOUserSelectedEntityDao.Properties.Subtype.eq(subType))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        // Must run after the delete above: the object is kept while any selection row for this id
        // and type remains, so the row just removed has to be gone first.
        deleteFromBaseTable(daoSession, id, type);

        EventsHelper.sendEvent(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
    }

    public static void delete(Context context, DaoSession daoSession, UserSelectable userSelectable, int subType) {
        if (userSelectable == null) {
            return;
        }

        delete(context, daoSession, userSelectable.getObjectId(), userSelectable.getSelectedEntityType().ordinal(), subType);
    }

    /**
     * Removes every row of the given subtype, then deletes base-table objects that no remaining
     * row refers to.
     */
    public static void deleteAll(Context context, DaoSession daoSession, int subType) {
        QueryBuilder<GDAOUserSelectedEntity> builder = daoSession.getGDAOUserSelectedEntityDao().queryBuilder();
        builder.where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(subType));

        // Rows are read before the bulk delete because their ids and types are needed afterwards
        // for the base-table cleanup.
        List<GDAOUserSelectedEntity> entitiesToDelete = builder.list();
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        for (GDAOUserSelectedEntity userSelected : entitiesToDelete) {
            deleteFromBaseTable(daoSession, userSelected.getId(), userSelected.getType());
        }

        EventsHelper.sendEvent(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE");
    }

    public static void deleteAllFavorites(Context context, DaoSession daoSession) {
        deleteAll(context, daoSession, SUBTYPE_FAVORITE);
    }

    public static void deleteFavoriteAndSync(Context context, DaoSession daoSession, UserSelectable userSelectable) {
        delete(context, daoSession, userSelectable, SUBTYPE_FAVORITE);
    }

    /**
     * Deletes the stored Podcast or Music object unless a row of any subtype still refers to the
     * same id and type, e.g. removing a favorite keeps the podcast while it is still listed in
     * recents.
     */
    private static void deleteFromBaseTable(DaoSession daoSession, Long id, int type) {
        if (isUserSelectedEntity(daoSession, id, type)) {
            return;
        }

        switch (type) {
            case TYPE_RADIO:
                // Should not happen!
                break;
            case TYPE_PODCAST:
                Podcast.delete(daoSession, id);
                break;
            case TYPE_MUSIC:
                Music.delete(daoSession, id);
                break;
        }
    }

    /**
     * Removes at most one entry, the oldest of this type and subtype, and only when there are more
     * than maxLength; a list already several entries over shrinks by one per call.
     */
    private static void deleteOlder(Context context, DaoSession daoSession, int type, int subType, int maxLength) {
        List<UserSelectedEntity> currentList = getAll(daoSession, subType, new int[]{type});
        if (currentList != null && currentList.size() > maxLength) {
            // The last element is the oldest because getAll returns newest first.
            UserSelectedEntity toDelete = currentList.get(currentList.size() - 1);
            delete(context, daoSession, toDelete.getId(), toDelete.getType(), subType);
        }
    }

    private static long getCurrentTimeInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns the rows of one subtype whose type is one of types, newest first.
     */
    public static List<UserSelectedEntity> getAll(DaoSession daoSession, int subType, int[] types) {
        // The codes are boxed into Object[] because the in() condition takes Object varargs; an
        // int[] passed directly would count as one single value.
        Object[] typesBoxed = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            typesBoxed[i] = types[i];
        }

        QueryBuilder<GDAOUserSelectedEntity> builder = daoSession.getGDAOUserSelectedEntityDao().queryBuilder();
        builder.where(GDAOUserSelectedEntityDao.Properties.Subtype.eq(subType));
        builder.where(GDAOUserSelectedEntityDao.Properties.Type.in(typesBoxed));
        // Sorted oldest first in the query and reversed below, which gives newest first.
        builder.orderAsc(GDAOUserSelectedEntityDao.Properties.Timestamp);

        List<UserSelectedEntity> res = convertList(builder.list());
        // Lists.reverse returns a reversed view of the converted list, not a copy.
        return Lists.reverse(res);
    }

    public long getId() {
        return mDbUserSelectedEntity.getId();
    }

    /**
     * Loads the object this row points to from the table for its type; a code outside the three
     * known types throws an Error.
     */
    public UserSelectable getObject(DaoSession daoSession) {
        switch (getType()) {
            case TYPE_RADIO:
                return Radio.get(daoSession, getId());
            case TYPE_PODCAST:
                return Podcast.get(daoSession, getId());
            case TYPE_MUSIC:
                return Music.get(daoSession, getId());
            default:
                throw new Error("Unsupported type!");
        }
    }

    public int getSubtype() {
        return mDbUserSelectedEntity.getSubtype();
    }
    public long getTimestamp() {
        return mDbUserSelectedEntity.getTimestamp();
    }

    public int getType() {
        return mDbUserSelectedEntity.getType();
    }

    public boolean isFavorite() {
        return getSubtype() == SUBTYPE_FAVORITE;
    }

    public boolean isMusic() {
        return getType() == TYPE_MUSIC;
    }

    public boolean isPodcast() {
        return getType() == TYPE_PODCAST;
    }

    public boolean isRadio() {
        return getType() == TYPE_RADIO;
    }

    public boolean isRecent() {
        return getSubtype() == SUBTYPE_RECENT;
    }

    public void setId(long id) {
        mDbUserSelectedEntity.setId(id);
    }

    public void setType(int type) {
        mDbUserSelectedEntity.setType(type);
    }

    public static boolean isFavorite(DaoSession daoSession, UserSelectable userSelectable) {
        return isUserSelectedEntity(daoSession, userSelectable, SUBTYPE_FAVORITE);
    }

    /**
     * True when a row for this id and type exists under any subtype; deleteFromBaseTable uses it
     * to decide whether the object is still referenced.
     */
    public static boolean isUserSelectedEntity(DaoSession daoSession, long id, int type) {
        return daoSession.getGDAOUserSelectedEntityDao().queryBuilder()
                .where(GDAOUserSelectedEntityDao.Properties.Id.eq(id),
                        GDAOUserSelectedEntityDao.Properties.Type.eq(type))
                .count() > 0;
    }

    /**
     * Same check, limited to one subtype.
     */
    public static boolean isUserSelectedEntity(DaoSession daoSession, long id, int type, int subType) {
        return daoSession.getGDAOUserSelectedEntityDao().queryBuilder()
                .where(GDAOUserSelectedEntityDao.Properties.Id.eq(id),
                        GDAOUserSelectedEntityDao.Properties.Type.eq(type),
                        GDAOUserSelectedEntityDao.Properties.Subtype.eq(subType))
                .count() > 0;
    }

    /**
     * A null item counts as not selected.
     */
    public static boolean isUserSelectedEntity(DaoSession daoSession, UserSelectable userSelectable, int subType) {
        return userSelectable != null &&
                isUserSelectedEntity(daoSession, userSelectable.getObjectId(), userSelectable.getSelectedEntityType().ordinal(), subType);
    }

    public static boolean isRecent(DaoSession daoSession, UserSelectable userSelectable) {
        return isUserSelectedEntity(daoSession, userSelectable, SUBTYPE_RECENT);
    }

    public static void removeRecent(Context context, DaoSession daoSession, UserSelectable userSelectable) {
        delete(context, daoSession, userSelectable, SUBTYPE_RECENT);
    }

    /**
     * Flips the favorite state and returns the new one: true after adding, false after removing.
     */
    public static boolean toggleAsFavoriteAndSync(Context context, DaoSession daoSession, UserSelectable userSelectable) {
        if (isFavorite(daoSession, userSelectable)) {
            deleteFavoriteAndSync(context, daoSession, userSelectable);
            return false; // Not favorited
        } else {
            createFavoriteAndSync(context, daoSession, userSelectable);
            return true; // Favorited
        }
    }
}
