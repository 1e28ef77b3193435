/*
 * Runs SQLite reads and a delete through Room, using the ParserHolder given at construction as the
 * source of its database and prepared statements. Each method casts that holder to the type it
 * needs (FileNameDao, PlaybackEventDao or FileRepositoryDatabase), so a call works only when the
 * holder is that type, and otherwise throws ClassCastException. Every method follows one pattern:
 * acquire a statement or query, bind its arguments, check Room's transaction guard, run it, map
 * the columns into a model object, and release the cursor and statement in a finally block so they
 * are freed even when mapping throws.
 */
package com.garlano.mytunerlib.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.cache.model.CacheEntry;
import com.garlano.mytunerlib.cache.model.row.CacheRecord;
import com.garlano.mytunerlib.data.MetricEvent;
import com.garlano.mytunerlib.db.FileNameDao;
import com.garlano.mytunerlib.file.store.FileRepositoryDatabase;
import com.garlano.mytunerlib.storage.dao.base.BaseDao;
import com.garlano.player.playlist.parser.ParserHolder;

import java.util.ArrayList;

public final class FileDao extends BaseDao {
  /**
   * Kept as well as being passed to BaseDao, because every method here reads it and casts it to a
   * concrete DAO or database type.
   */
  public final ParserHolder holder;
  
  public FileDao(ParserHolder paramParserHolder) {
     super(paramParserHolder);
     this.holder = paramParserHolder;
  }
  
  /**
   * Runs the holder's shared resetStatement with the id bound to its only parameter; the SQL
   * itself comes from the holder.
   */
  public void deleteById(long paramLong) {
    FileNameDao fileNameDao = (FileNameDao) this.holder;
    fileNameDao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement supportSQLiteStatement = fileNameDao.resetStatement.acquire();
    supportSQLiteStatement.bindLong(1, paramLong);
    RoomDatabase roomDatabase = fileNameDao.database;
    // The update runs inside a transaction that commits only if setTransactionSuccessful is
    // reached, so an exception from executeUpdateDelete rolls it back.
    roomDatabase.beginTransaction();
    try {
      supportSQLiteStatement.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return;
    } finally {
      // endTransaction runs before the statement is released back to the holder's pool, so the
      // statement is not handed out again while the transaction is still open.
      roomDatabase.endTransaction();
      fileNameDao.resetStatement.release(supportSQLiteStatement);
    }
  }

  /**
   * Returns every file_name row whose device_type matches one of the given strings and whose
   * disable_ads is neither NULL nor empty, mapped to CacheEntry; with no match the list is empty.
   */
  public ArrayList getFileNamesByDeviceTypes(ArrayList list) {
    FileNameDao fileNameDao = (FileNameDao) this.holder;

    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("SELECT * FROM file_name WHERE device_type IN (");
    int size = list.size();
    // One placeholder per element, so a list of three values yields "device_type IN (?,?,?)" and
    // binding must cover exactly that many indexes.
    StringUtil.appendPlaceholders(stringBuilder, size);
    stringBuilder.append(") and disable_ads IS NOT NULL and disable_ads != ''");
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
    // SQLite bind indexes start at 1, so element k of the list goes to index k + 1.
    int index = 1;
    for (String str : (ArrayList<String>) list) {
      // A null element is bound as SQL NULL, and since an IN test against NULL is never true, that
      // element matches no row.
      if (str == null) {
        acquire.bindNull(index);
      } else {
        acquire.bindString(index, str);
      }
      index++;
    }

    fileNameDao.database.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is used as returned, without copying it, and with no
    // cancellation signal.
    Cursor query = DBUtil.query(fileNameDao.database, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "record_date");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "device_type");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "disable_ads");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "add_event_reminder");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");

      // The cursor's row count only sets the initial capacity; rows are still added one at a time
      // as the cursor advances.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        // The constructor takes the columns in the order they were looked up above, and only the
        // long columns are read without a null check.
        arrayList.add(new CacheEntry(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
      }
      return arrayList;

    } finally {
      query.close();
      acquire.release();
    }
  }

  /**
   * Looks up an app_playback_events row by its backups value and maps only the first row to a
   * CacheRecord, returning null when no row matches.
   */
  public CacheRecord getPlaybackEventByBackups(String backups) {
    PlaybackEventDao playbackEventDao = (PlaybackEventDao) this.holder;
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_playback_events WHERE backups = ?", 1);
    // Binding NULL makes the condition "backups = NULL", which SQL never treats as true, so a null
    // argument always returns null.
    if (backups == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, backups);
    }
    playbackEventDao.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(playbackEventDao.database, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "action_alarm_notification_dismiss");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "backups");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "clicked");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "device");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "history");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "alarm");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "add_event_reminder");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "preference_changed");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "play_from_search");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "push_token");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "display");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "format");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "info");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "add_program_reminder");
      CacheRecord appEvent = null;
      // Stays null when the backups column is NULL, which is then passed on to the CacheRecord as
      // is.
      String string = null;
      if (cursor.moveToFirst()) {
        long j = cursor.getLong(columnIndexOrThrow);
        if (!cursor.isNull(columnIndexOrThrow2)) {
          string = cursor.getString(columnIndexOrThrow2);
        }
        appEvent = new CacheRecord(j, string, cursor.getDouble(columnIndexOrThrow3), cursor.getDouble(columnIndexOrThrow4), cursor.getDouble(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6), cursor.getLong(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10), cursor.getDouble(columnIndexOrThrow11), cursor.getDouble(columnIndexOrThrow12), cursor.getFloat(columnIndexOrThrow13), cursor.getLong(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
      }
      return appEvent;
    } finally {
      cursor.close();
      acquire.release();
    }
  }

  /**
   * Returns the file row with the given dismiss value that has the largest add_favorite, or null
   * when none matches.
   */
  public MetricEvent getFileByDismiss(String dismiss) {
    FileRepositoryDatabase fileRepositoryDatabase = (FileRepositoryDatabase) this.holder;
    // LIMIT 1 after the descending sort keeps only the highest add_favorite; rows with equal
    // values leave the choice to SQLite.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE dismiss = ? ORDER BY add_favorite DESC LIMIT 1", 1);
    if (dismiss == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, dismiss);
    }

    fileRepositoryDatabase.database.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(fileRepositoryDatabase.database, acquire, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "action_alarm_notification_dismiss");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "add_favorite");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "alarm");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "device");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "dismiss");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "edit");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "enabled");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "format");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "history");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "image");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "hardware_model");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "add_program_reminder");
      MetricEvent metricEvent = null;
      if (query.moveToFirst()) {
        long j = query.getLong(columnIndexOrThrow);
        long j2 = query.getLong(columnIndexOrThrow2);
        long j3 = query.getLong(columnIndexOrThrow3);
        double d = query.getDouble(columnIndexOrThrow4);
        double d2 = query.getDouble(columnIndexOrThrow5);
        String string = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
        // Nullable columns are boxed into Double or Float so that a NULL stays null instead of
        // being read as a number.
        Double valueOf = query.isNull(columnIndexOrThrow7) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow7));
        Float valueOf2 = query.isNull(columnIndexOrThrow8) ? null : Float.valueOf(query.getFloat(columnIndexOrThrow8));
        Float valueOf3 = query.isNull(columnIndexOrThrow9) ? null : Float.valueOf(query.getFloat(columnIndexOrThrow9));
        Float valueOf4 = query.isNull(columnIndexOrThrow10) ? null : Float.valueOf(query.getFloat(columnIndexOrThrow10));
        Float valueOf5 = query.isNull(columnIndexOrThrow11) ? null : Float.valueOf(query.getFloat(columnIndexOrThrow11));
        // hardware_model is stored as an integer, and any nonzero value maps to true.
        boolean z = query.getInt(columnIndexOrThrow12) != 0;
        String string2 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
        metricEvent = new MetricEvent(j, j2, j3, d, d2, string, valueOf, valueOf2, valueOf3, valueOf4, valueOf5, z, string2);
      }
      return metricEvent;
    } finally {
      query.close();
      acquire.release();
    }

  }
}
