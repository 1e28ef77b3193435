/*
 * Stores SessionEvent rows in the settings table of a Room database and reads them back as fully
 * built SessionEvent objects. Each write runs an adapter or a prepared DELETE inside a transaction
 * that is marked successful only after the statement returns, so an exception rolls the change
 * back. Each read binds its argument into a pooled RoomSQLiteQuery, looks up every column position
 * by name, and rebuilds each row from two longs, a string, a string pair and ten nested groups. A
 * group is left null only when all of its columns are NULL. Several overrides only open a
 * transaction and hand the work to listWithLimit, findClosestByReminder or the superclass.
 */
package com.garlano.mytunerlib.dispatch;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.cache.model.CacheSettings;
import com.garlano.mytunerlib.config.snapshot.ConfigSnapshot;
import com.garlano.mytunerlib.data.RemoteConfig;
import com.garlano.mytunerlib.data.SessionEvent;
import com.garlano.mytunerlib.data.TimedEventSource;
import com.garlano.mytunerlib.data.embedded.AlarmSettings;
import com.garlano.mytunerlib.database.update.PlaybackEventUpdateAdapter;
import com.garlano.mytunerlib.database.entities.DeviceInfo;
import com.garlano.mytunerlib.events.RadioConfig;
import com.garlano.mytunerlib.events.TimedEvent;
import com.garlano.mytunerlib.database.entities.events.config.MessageSettings;
import com.garlano.mytunerlib.events.model.PlayerConfig;
import com.garlano.mytunerlib.model.pair.StringPair;
import com.garlano.mytunerlib.core.remote.config.fetch.parsed.model.RemoteConfigValues;
import com.garlano.mytunerlib.database2.PlaybackEventInsertAdapter;
import com.garlano.mytunerlib.storage.adapters.PlaybackEventStatement;
import com.garlano.mytunerlib.sync.records.award.AwardSettings;
import com.garlano.player.playlist.parser.ParserHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SettingsDao extends ParserHolder {
   /**
    * Database handle used by every method for transaction control, statement compilation and
    * queries. It is also passed to each adapter and statement built in the constructor, so all of
    * them work on the same database.
    */
   public final TunesDatabase_Impl __db;
   /**
    * Adapter that insertSettings and insertAllSettings pass SessionEvent values to inside a
    * transaction. It returns a row id for one value or a list of ids for many.
    */
   public final PlaybackEventInsertAdapter __insertAdapterOfSessionEvent;
   /**
    * Same adapter class as the insert field but built with a different integer argument.
    * upsertSettings and upsertAllSettings go through it; how its statement differs from the insert
    * one is decided inside the adapter.
    */
   public final PlaybackEventInsertAdapter __upsertAdapterOfSessionEvent;
   /**
    * Update adapter used only by updateSettings, whose int result from handle goes back to the
    * caller unchanged.
    */
   public final PlaybackEventUpdateAdapter __updateAdapterOfSessionEvent;
   /**
    * Shared statement for deleteById. acquire hands out a statement that deleteById binds with one
    * id and must hand back through release once its transaction has ended.
    */
   public final DeleteQueryStatement __preparedStmtOfDeleteById;
   /**
    * Shared statement for deleteAll. It takes no bound arguments, and deleteAll also returns it
    * through release after the transaction ends.
    */
   public final DeleteQueryStatement __preparedStmtOfDeleteAll;

   /**
    * Builds the adapters and shared statements against the given database once, so later calls
    * reuse them instead of preparing new objects on every call.
    */
   public SettingsDao(TunesDatabase_Impl database) {
      this.__db = database;
      // The integer passed with the database is the only thing that tells apart objects of the
      // same class here: the adapter built with 12 serves the insert methods and the one built
      // with 13 serves the upsert methods.
      this.__insertAdapterOfSessionEvent = new PlaybackEventInsertAdapter(database, 12);
      this.__upsertAdapterOfSessionEvent = new PlaybackEventInsertAdapter(database, 13);
      // Some adapters are created but not kept
      new PlaybackEventUpdateAdapter(database, 16);
      // The update adapter kept for updateSettings is the one built with 17.
      this.__updateAdapterOfSessionEvent = new PlaybackEventUpdateAdapter(database, 17);
      new PlaybackEventStatement(database, 29);
      new DeleteQueryStatement(database, 0);
      // The DeleteQueryStatement built with 1 is the one deleteById acquires and releases.
      this.__preparedStmtOfDeleteById = new DeleteQueryStatement(database, 1);
      new DeleteQueryStatement(database, 2);
      // The DeleteQueryStatement built with 3 is the one deleteAll acquires and releases.
      this.__preparedStmtOfDeleteAll = new DeleteQueryStatement(database, 3);
   }

   /**
    * Inserts one value and returns the id reported by the insert adapter. The cast to SessionEvent
    * runs inside the try, so an argument of another TimedEventSource class throws
    * ClassCastException before success is marked, and endTransaction then rolls back.
    */
   @Override
   public long insertSettings(final TimedEventSource settingsEvent) {
      // Fails fast if the caller is inside a suspending transaction on this database. It runs
      // before beginTransaction, so a failed check leaves no transaction open.
      this.__db.assertNotSuspendingTransaction();
      // Standard transaction pattern: endTransaction in the finally block commits only if
      // setTransactionSuccessful was reached, and otherwise rolls back everything done since
      // beginTransaction.
      this.__db.beginTransaction();

      long result;
      try {
         result = this.__insertAdapterOfSessionEvent.insertAndReturnId((SessionEvent)settingsEvent);
         // Reached only when the insert returned normally. Marking success after the insert, not
         // before, is what lets an exception from the adapter undo a partial write.
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs whether the insert succeeded or threw, so the transaction is never left open. If
         // the adapter threw, the exception still reaches the caller after the rollback.
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Inserts a whole list in one transaction, so either every insert commits or, if one throws,
    * none do. The ids come back as a list from the adapter. An empty list still opens and commits
    * a transaction; the id list for that case comes from the adapter.
    */
   @Override
   public List insertAllSettings(final List settings) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List result;
      try {
         // The raw List goes straight to the adapter without any element check here. A wrong
         // element type surfaces from inside the adapter and rolls back the whole batch.
         result = this.__insertAdapterOfSessionEvent.insertAndReturnIdsList(settings);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Same transaction pattern as insertSettings but through the upsert adapter. The returned long
    * is whatever that adapter reports for the single value, and a non-SessionEvent argument fails
    * at the cast inside the try.
    */
   @Override
   public long upsertSettings(final TimedEventSource settings) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long result;
      try {
         // The cast happens inside the try, so a ClassCastException leaves success unmarked and
         // the transaction is rolled back.
         result = this.__upsertAdapterOfSessionEvent.insertAndReturnId((SessionEvent)settings);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Takes an ArrayList rather than a List. All values go through the upsert adapter in one
    * transaction, and the adapter's id list is returned only after the commit.
    */
   @Override
   public List upsertAllSettings(final ArrayList settings) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List result;
      try {
         result = this.__upsertAdapterOfSessionEvent.insertAndReturnIdsList(settings);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Applies the update adapter to one value and returns its int result unchanged.
    */
   @Override
   public int updateSettings(final TimedEvent settingsEvent) {
      // The cast goes through Object, so the compiler does not check that TimedEvent and
      // SessionEvent are related. An argument of another class fails here with ClassCastException,
      // before the assertion and before any transaction is opened.
      SessionEvent settings = (SessionEvent)(Object)settingsEvent;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int result;
      try {
         // handle runs inside the transaction, so if it throws, setTransactionSuccessful is
         // skipped and the update is rolled back.
         result = this.__updateAdapterOfSessionEvent.handle(settings);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Deletes through the shared statement bound with the given id and returns the affected-row
    * count from executeUpdateDelete, for example 0 when nothing matched.
    */
   @Override
   public int deleteById(final long actionAlarmNotificationDismiss) {
      this.__db.assertNotSuspendingTransaction();
      // Acquired before the transaction starts and released only after endTransaction, so the
      // statement is not handed back while its delete is still inside an open transaction.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      // SQLite bind positions start at 1. The shared statement's single placeholder receives the
      // id.
      _stmt.bindLong(1, actionAlarmNotificationDismiss);
      this.__db.beginTransaction();

      int result;
      try {
         // executeUpdateDelete returns how many rows this statement changed.
         int _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
         // The count is copied into result only after success is marked. If the delete throws,
         // result stays unassigned and the exception propagates out of the finally block.
         result = _result;
      } finally {
         this.__db.endTransaction();
         // Released in the same finally block as endTransaction, so the pooled statement goes back
         // on both the success path and the failure path.
         this.__preparedStmtOfDeleteById.release(_stmt);
      }

      return result;
   }

   /**
    * Builds a DELETE with an IN list sized to the argument on every call. The number of
    * placeholders depends on the list size, so one shared prepared statement cannot serve it.
    */
   @Override
   public int deleteByIds(final ArrayList actionAlarmNotificationDismisss) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM settings WHERE action_alarm_notification_dismiss IN (");
      // appendPlaceholders writes one ? per element, separated by commas. For three ids the
      // finished SQL ends with IN (?,?,?); for an empty list no placeholder is written.
      StringUtil.appendPlaceholders(_stringBuilder, actionAlarmNotificationDismisss.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled on each call, outside the transaction that later runs it, and bound before the
      // transaction begins.
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      // Bind positions start at 1 and advance once per element in iteration order, so each value
      // lines up with its placeholder from left to right.
      int _argIndex = 1;
      Iterator iterator = actionAlarmNotificationDismisss.iterator();

      while(iterator.hasNext()) {
         // Each element is cast to Long. Any other element type throws ClassCastException here,
         // before any transaction is opened or any row is deleted.
         Long _item = (Long)iterator.next();
         // A null element is bound as SQL NULL. An IN comparison against NULL never yields true,
         // so that position matches nothing: for [4, null] only rows with 4 are removed.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.__db.beginTransaction();

      int result;
      try {
         // Returns the total rows removed across all listed ids. Repeating an id, as in [4, 4],
         // does not count a row twice, because each matching row is deleted once.
         int _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
         result = _result;
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Removes rows through the shared statement with nothing bound and returns no count. The change
    * commits only if executeUpdateDelete returns normally.
    */
   @Override
   public void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // The statement goes back to its holder after endTransaction on both paths, matching the
         // acquire before beginTransaction.
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   @Override
   public int updateAllSettings(final ArrayList settings) {
      return 0;
   }

   @Override
   public int deleteAllSettings(final long actionAlarmNotificationDismiss) {
      return 0;
   }

   /**
    * Wraps listWithLimit in an outer transaction. The inner call still runs its own
    * assertNotSuspendingTransaction, and the returned list holds zero or one SessionEvent.
    */
   @Override
   public List listFirst(final int columnsArray, final String id) {
      // Both arguments are ignored; always reads a single row
      this.__db.beginTransaction();

      List result;
      try {
         // With a limit of 1, an empty table yields an empty list rather than null, and a table
         // with many rows yields whichever row the unordered query returns first.
         result = this.listWithLimit(1);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Runs the ParserHolder implementation of findSettings inside a transaction and casts its
    * result to SessionEvent. A null result passes the cast as null; a result of another class
    * throws inside the try, and the transaction is rolled back.
    */
   @Override
   public TimedEventSource findSettings(final int columnsArray, final String id) {
      this.__db.beginTransaction();

      SessionEvent result;
      try {
         result = (SessionEvent)super.findSettings(columnsArray, id);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Runs SELECT * FROM settings LIMIT ? and maps every returned row into a SessionEvent, keeping
    * cursor order. There is no ORDER BY, so which rows come first is up to SQLite. A limit of 0
    * gives an empty list, and a negative limit means no upper bound in SQLite. This method opens
    * no transaction itself; listFirst and listUpTo supply one.
    */
   @Override
   public List listWithLimit(final int appIds) {
      // Takes a query object from Room's pool, declared with one argument. It must go back through
      // release, which the finally block at the end does even when mapping throws.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings LIMIT ?", 1);
      // The int limit is widened to long for binding. For example, 3 binds as 3 and returns at
      // most three rows.
      _statement.bindLong(1, (long)appIds);
      // Checked after binding but before the query runs, so a call from inside a suspending
      // transaction fails before any cursor is opened.
      this.__db.assertNotSuspendingTransaction();
      // false asks Room not to copy the cursor and null means no cancellation signal, so rows are
      // read straight from this cursor until it is closed.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      ArrayList<SessionEvent> result;
      try {
         // Every column position is looked up by name once, before the loop, and reused for every
         // row. getColumnIndexOrThrow throws if a name is absent from the result, so a schema
         // mismatch fails before any row is read.
         int _cursorIndexOfActionAlarmNotificationDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddEventReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_event_reminder");
         int _cursorIndexOfAddProgramReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_program_reminder");
         int _cursorIndexOfDownloadDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaddisable");
         int _cursorIndexOfDownloadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadlinks");
         // Index variables are tied to columns only through these strings. When editing a mapping,
         // follow the string: this index holds the position of stationsfavorites_timestamp, the
         // single column behind DeviceInfo.
         int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stationsfavorites_timestamp");
         // The four calendars columns, read by these lookups, feed AlarmSettings. The eleven
         // cities columns that follow feed RadioConfig.
         int _cursorIndexOfEnabled1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsfavorites_timestamp");
         int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarserror");
         int _cursorIndexOfColumnIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarspreference");
         int _cursorIndexOfEnabled2 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsplayer");
         int _cursorIndexOfEnabled3 = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfavorites_timestamp");
         int _cursorIndexOfInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth");
         int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfailed");
         int _cursorIndexOfCooldown = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfilter");
         int _cursorIndexOfBatchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth_city");
         int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesnext");
         int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesoperations");
         int _cursorIndexOfSessionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesprev");
         int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesstartup");
         int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "citiessaw_radios_page");
         int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesappId");
         // The twenty-four attributes columns, starting here, feed RemoteConfig. The order of
         // these lookups has no effect on reading, but the constructor argument order below must
         // match the class.
         int _cursorIndexOfEnabled4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorites_timestamp");
         int _cursorIndexOfCacheTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayer");
         int _cursorIndexOfAllowRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesterms");
         int _cursorIndexOfMaxAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaction");
         int _cursorIndexOfPollInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "attributescounter");
         int _cursorIndexOfThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesduration");
         int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorite");
         int _cursorIndexOfBatchSize1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesgenre");
         int _cursorIndexOfFlushDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesmedium");
         int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnetwork");
         int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnotify");
         int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayable");
         int _cursorIndexOfWindowSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessearch");
         int _cursorIndexOfThreshold1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessubscription");
         int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesadded_tracks");
         int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesauto_reverse");
         int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeshome_entertainment");
         int _cursorIndexOfReportDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplay_by_play");
         int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestango");
         int _cursorIndexOfTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaudio_codec");
         int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnational_sources");
         int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestempo");
         int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestrue_crime");
         int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesenjoy_yes");
         // The fourteen custom columns feed PlayerConfig, the seven programming columns feed
         // RemoteConfigValues, and the three message columns feed MessageSettings.
         int _cursorIndexOfEnabled5 = CursorUtil.getColumnIndexOrThrow(_cursor, "customfavorites_timestamp");
         int _cursorIndexOfAutoplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customdescription");
         int _cursorIndexOfDelayBetweenTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "customepisodes");
         int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "customteams");
         int _cursorIndexOfMinTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customextra");
         int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "customtoggled");
         int _cursorIndexOfPlayMinimumTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customindicator");
         int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "customlocale");
         int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "custommusic");
         int _cursorIndexOfRestore = CursorUtil.getColumnIndexOrThrow(_cursor, "customoperation");
         int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "customorigin");
         int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "customscreen");
         int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "customuser");
         int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "customorchestral");
         int _cursorIndexOfEnabled6 = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfavorites_timestamp");
         int _cursorIndexOfPollIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingglobal");
         int _cursorIndexOfVerboseLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingprev_sport");
         int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingmodel");
         int _cursorIndexOfGeoId = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsports");
         int _cursorIndexOfMaxCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsummary");
         int _cursorIndexOfMaxCacheExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfulfilled");
         int _cursorIndexOfEnabled7 = CursorUtil.getColumnIndexOrThrow(_cursor, "messagefavorites_timestamp");
         int _cursorIndexOfDisconnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagedisconnected");
         int _cursorIndexOfReminderAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagereminder");
         // The eighteen award columns feed AwardSettings, the four swing columns feed
         // ConfigSnapshot, and the fourteen circuit columns feed CacheSettings.
         int _cursorIndexOfEnabled8 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardfavorites_timestamp");
         int _cursorIndexOfSoundWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsolutions");
         int _cursorIndexOfSoundWatermark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsuite");
         int _cursorIndexOfSoundWatermarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "awardbackup_frequency");
         int _cursorIndexOfSoundFft = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcontraption");
         int _cursorIndexOfSoundContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcoordinate");
         int _cursorIndexOfSoundFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "awardencoding");
         int _cursorIndexOfSoundLevelDbfs = CursorUtil.getColumnIndexOrThrow(_cursor, "awardevent_type");
         int _cursorIndexOfSoundAgc = CursorUtil.getColumnIndexOrThrow(_cursor, "awardjunk_files");
         int _cursorIndexOfSoundTimbreBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardmiles");
         int _cursorIndexOfSoundVibrato = CursorUtil.getColumnIndexOrThrow(_cursor, "awardperformance");
         int _cursorIndexOfSoundTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "awardqueries");
         int _cursorIndexOfSoundLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardreception");
         int _cursorIndexOfSoundSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtarget");
         int _cursorIndexOfSoundSpectrumHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtransition");
         int _cursorIndexOfSoundSpectrumMid = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtruncation");
         int _cursorIndexOfSoundSpectrumLow = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsound_analysis");
         int _cursorIndexOfSoundElevatedFreqPeaks = CursorUtil.getColumnIndexOrThrow(_cursor, "awarderror_domain");
         int _cursorIndexOfEnabled9 = CursorUtil.getColumnIndexOrThrow(_cursor, "swingfavorites_timestamp");
         int _cursorIndexOfTargetStation = CursorUtil.getColumnIndexOrThrow(_cursor, "swingam_radio");
         int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "swingcharacteristic");
         int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "swinglisten_everywhere");
         int _cursorIndexOfEnabled10 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitfavorites_timestamp");
         int _cursorIndexOfRetryCount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitclicked");
         int _cursorIndexOfDebug1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdevice");
         int _cursorIndexOfReportDelay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdismiss");
         int _cursorIndexOfVerboseLogging1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitedit");
         int _cursorIndexOfApiTimeoutSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "circuithistory");
         int _cursorIndexOfActiveStreamRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdomain");
         int _cursorIndexOfAlbumArtPrefetchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitenabled");
         int _cursorIndexOfFormatPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitformat");
         int _cursorIndexOfBatchSize2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitremove");
         int _cursorIndexOfItemTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitimage");
         int _cursorIndexOfSessionLimit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitradios");
         int _cursorIndexOfRetryCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuittotal");
         int _cursorIndexOfCategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitduration");
         // Presized to the cursor's row count so the list does not grow while rows are added.
         // Asking for the count may make the cursor walk the whole result first.
         result = new ArrayList<>(_cursor.getCount());

         // The cursor starts before the first row, so moveToNext both advances and tests. For a
         // result with no rows the loop body never runs and an empty list is returned, never null.
         while(_cursor.moveToNext()) {
            // The first two columns are read as primitive longs without a NULL check, so they are
            // treated as non-null. On an SQLite cursor, a NULL read this way comes back as 0.
            long _tmpActionAlarmNotificationDismiss = _cursor.getLong(_cursorIndexOfActionAlarmNotificationDismiss);
            long _tmpAddEventReminder = _cursor.getLong(_cursorIndexOfAddEventReminder);
            String _tmpAddProgramReminder;
            // A nullable text column: NULL stays a Java null instead of becoming a string.
            if (_cursor.isNull(_cursorIndexOfAddProgramReminder)) {
               _tmpAddProgramReminder = null;
            } else {
               _tmpAddProgramReminder = _cursor.getString(_cursorIndexOfAddProgramReminder);
            }

            StringPair _tmpDownloadLinks;
            // The pair is null only when both download columns are NULL. If only one is set, for
            // example downloaddisable holds text and downloadlinks is NULL, a StringPair is still
            // built with null as its second value.
            if (_cursor.isNull(_cursorIndexOfDownloadDisable) && _cursor.isNull(_cursorIndexOfDownloadLinks)) {
               _tmpDownloadLinks = null;
            } else {
               String _tmpDownloadDisable;
               if (_cursor.isNull(_cursorIndexOfDownloadDisable)) {
                  _tmpDownloadDisable = null;
               } else {
                  _tmpDownloadDisable = _cursor.getString(_cursorIndexOfDownloadDisable);
               }

               String _tmpDownloadLinks1;
               if (_cursor.isNull(_cursorIndexOfDownloadLinks)) {
                  _tmpDownloadLinks1 = null;
               } else {
                  _tmpDownloadLinks1 = _cursor.getString(_cursorIndexOfDownloadLinks);
               }

               _tmpDownloadLinks = new StringPair(_tmpDownloadDisable, _tmpDownloadLinks1);
            }

            DeviceInfo _tmpDeviceInfo;
            // DeviceInfo hangs on a single column. NULL gives no DeviceInfo at all. Any non-zero
            // integer gives true and 0 gives false, so a stored 5 reads as true.
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _tmpDeviceInfo = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               _tmpDeviceInfo = new DeviceInfo(_tmpEnabled);
            }

            AlarmSettings _tmpAlarmSettings;
            // AlarmSettings is built when at least one of its four columns is non-NULL. If only
            // calendarserror holds 3, it is still built; the NULL flag reads as 0 and so false,
            // and the NULL calendarsplayer value reads as 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled1) || !_cursor.isNull(_cursorIndexOfRetries) || !_cursor.isNull(_cursorIndexOfColumnIndicator) || !_cursor.isNull(_cursorIndexOfEnabled2)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled1) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
               String _tmpColumnIndicator;
               if (_cursor.isNull(_cursorIndexOfColumnIndicator)) {
                  _tmpColumnIndicator = null;
               } else {
                  _tmpColumnIndicator = _cursor.getString(_cursorIndexOfColumnIndicator);
               }

               long _tmpEnabled1 = _cursor.getLong(_cursorIndexOfEnabled2);
               // The constructor takes the values in a different order than they are read: the int
               // from calendarserror, the long from calendarsplayer, the string from
               // calendarspreference, then the flag.
               _tmpAlarmSettings = new AlarmSettings(_tmpRetries, _tmpEnabled1, _tmpColumnIndicator, _tmpEnabled);
            } else {
               _tmpAlarmSettings = null;
            }

            RadioConfig _tmpRadioConfig;
            // RadioConfig is built when any of its eleven cities columns is non-NULL. Numeric
            // columns inside a present group carry no NULL check, so a NULL citiesnext in an
            // otherwise filled group comes through as 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled3) || !_cursor.isNull(_cursorIndexOfInitialDelay) || !_cursor.isNull(_cursorIndexOfTimeout) || !_cursor.isNull(_cursorIndexOfCooldown) || !_cursor.isNull(_cursorIndexOfBatchSize) || !_cursor.isNull(_cursorIndexOfTtl) || !_cursor.isNull(_cursorIndexOfMaxAge) || !_cursor.isNull(_cursorIndexOfSessionLimit) || !_cursor.isNull(_cursorIndexOfRetryCount) || !_cursor.isNull(_cursorIndexOfCategory) || !_cursor.isNull(_cursorIndexOfTag)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled3) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpInitialDelay = _cursor.getLong(_cursorIndexOfInitialDelay);
               long _tmpTimeout = _cursor.getLong(_cursorIndexOfTimeout);
               long _tmpCooldown = _cursor.getLong(_cursorIndexOfCooldown);
               // citiesbirth_city and citiesstartup are read as int, unlike the long reads around
               // them. Values outside int range would not survive this read.
               int _tmpBatchSize = _cursor.getInt(_cursorIndexOfBatchSize);
               long _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
               long _tmpMaxAge = _cursor.getLong(_cursorIndexOfMaxAge);
               long _tmpSessionLimit = _cursor.getLong(_cursorIndexOfSessionLimit);
               int _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
               String _tmpCategory;
               if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
               } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
               }

               String _tmpTag;
               if (_cursor.isNull(_cursorIndexOfTag)) {
                  _tmpTag = null;
               } else {
                  _tmpTag = _cursor.getString(_cursorIndexOfTag);
               }

               // The two strings are the last two arguments. The rest follow the read order, with
               // the flag first.
               _tmpRadioConfig = new RadioConfig(_tmpEnabled, _tmpInitialDelay, _tmpTimeout, _tmpCooldown, _tmpBatchSize, _tmpTtl, _tmpMaxAge, _tmpSessionLimit, _tmpRetryCount, _tmpCategory, _tmpTag);
            } else {
               _tmpRadioConfig = null;
            }

            RemoteConfig _tmpRemoteConfig;
            // Written as all-NULL-then-null, which is the same rule as the any-non-NULL tests used
            // for other groups: one non-NULL attributes column among the twenty-four is enough to
            // build RemoteConfig.
            if (_cursor.isNull(_cursorIndexOfEnabled4) && _cursor.isNull(_cursorIndexOfCacheTtl) && _cursor.isNull(_cursorIndexOfAllowRetry) && _cursor.isNull(_cursorIndexOfMaxAge1) && _cursor.isNull(_cursorIndexOfPollInterval) && _cursor.isNull(_cursorIndexOfThreshold) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfBatchSize1) && _cursor.isNull(_cursorIndexOfFlushDelay) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfLastSeen) && _cursor.isNull(_cursorIndexOfRetryDelay) && _cursor.isNull(_cursorIndexOfWindowSize) && _cursor.isNull(_cursorIndexOfThreshold1) && _cursor.isNull(_cursorIndexOfSampleRate) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfDebug) && _cursor.isNull(_cursorIndexOfReportDelay) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfTimeoutMs) && _cursor.isNull(_cursorIndexOfExpiry) && _cursor.isNull(_cursorIndexOfVolume) && _cursor.isNull(_cursorIndexOfNotificationId) && _cursor.isNull(_cursorIndexOfChannelId)) {
               _tmpRemoteConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled4) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpCacheTtl = _cursor.getLong(_cursorIndexOfCacheTtl);
               boolean _tmpAllowRetry;
               if (_cursor.getInt(_cursorIndexOfAllowRetry) != 0) {
                  _tmpAllowRetry = true;
               } else {
                  _tmpAllowRetry = false;
               }

               long _tmpMaxAge2 = _cursor.getLong(_cursorIndexOfMaxAge1);
               long _tmpPollInterval = _cursor.getLong(_cursorIndexOfPollInterval);
               long _tmpThreshold = _cursor.getLong(_cursorIndexOfThreshold);
               // attributesfavorite, attributessubscription and attributesauto_reverse are read as
               // float, so a stored integer such as 3 arrives as 3.0f.
               float _tmpMinTrackDuration = _cursor.getFloat(_cursorIndexOfLimit);
               int _tmpBatchSize2 = _cursor.getInt(_cursorIndexOfBatchSize1);
               long _tmpFlushDelay = _cursor.getLong(_cursorIndexOfFlushDelay);
               long _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
               // attributesnotify and attributesplayable are the only RemoteConfig fields read
               // into boxed types. A NULL there stays null, whereas a NULL in a primitive field of
               // the same group becomes 0.
               Integer _tmpLastSeen;
               if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                  _tmpLastSeen = null;
               } else {
                  _tmpLastSeen = _cursor.getInt(_cursorIndexOfLastSeen);
               }

               Long _tmpRetryDelay;
               if (_cursor.isNull(_cursorIndexOfRetryDelay)) {
                  _tmpRetryDelay = null;
               } else {
                  _tmpRetryDelay = _cursor.getLong(_cursorIndexOfRetryDelay);
               }

               long _tmpWindowSize = _cursor.getLong(_cursorIndexOfWindowSize);
               float _tmpThreshold1 = _cursor.getFloat(_cursorIndexOfThreshold1);
               long _tmpSampleRate = _cursor.getLong(_cursorIndexOfSampleRate);
               float _tmpMaxRetries = _cursor.getFloat(_cursorIndexOfMaxRetries);
               long _tmpDebug = _cursor.getLong(_cursorIndexOfDebug);
               int _tmpReportDelay = _cursor.getInt(_cursorIndexOfReportDelay);
               boolean _tmpActive;
               if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                  _tmpActive = true;
               } else {
                  _tmpActive = false;
               }

               long _tmpTimeoutMs = _cursor.getLong(_cursorIndexOfTimeoutMs);
               long _tmpMaxCacheSize = _cursor.getLong(_cursorIndexOfExpiry);
               int _tmpOrigin = _cursor.getInt(_cursorIndexOfVolume);
               long _tmpGeoId = _cursor.getLong(_cursorIndexOfNotificationId);
               // Same non-zero-is-true rule as the if-else blocks above, written as a single
               // expression.
               boolean _tmpVerboseLogging = _cursor.getInt(_cursorIndexOfChannelId) != 0;
               // Twenty-four arguments in read order. The boxed Integer and Long keep their nulls,
               // and every primitive column that was NULL has become 0, 0.0f or false.
               _tmpRemoteConfig = new RemoteConfig(_tmpEnabled, _tmpCacheTtl, _tmpAllowRetry, _tmpMaxAge2, _tmpPollInterval, _tmpThreshold, _tmpMinTrackDuration, _tmpBatchSize2, _tmpFlushDelay, _tmpPriority, _tmpLastSeen, _tmpRetryDelay, _tmpWindowSize, _tmpThreshold1, _tmpSampleRate, _tmpMaxRetries, _tmpDebug, _tmpReportDelay, _tmpActive, _tmpTimeoutMs, _tmpMaxCacheSize, _tmpOrigin, _tmpGeoId, _tmpVerboseLogging);
            }

            PlayerConfig _tmpPlayerConfig;
            // PlayerConfig is null only when all fourteen custom columns are NULL.
            // customdescription and customteams are read as flags, and customorigin as a float.
            if (_cursor.isNull(_cursorIndexOfEnabled5) && _cursor.isNull(_cursorIndexOfAutoplay) && _cursor.isNull(_cursorIndexOfDelayBetweenTracks) && _cursor.isNull(_cursorIndexOfShuffle) && _cursor.isNull(_cursorIndexOfMinTrackDuration) && _cursor.isNull(_cursorIndexOfCacheSize) && _cursor.isNull(_cursorIndexOfPlayMinimumTrackDuration) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfPrev) && _cursor.isNull(_cursorIndexOfRestore) && _cursor.isNull(_cursorIndexOfHome) && _cursor.isNull(_cursorIndexOfPause) && _cursor.isNull(_cursorIndexOfError) && _cursor.isNull(_cursorIndexOfStop)) {
               _tmpPlayerConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled5) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               boolean _tmpAutoplay;
               if (_cursor.getInt(_cursorIndexOfAutoplay) != 0) {
                  _tmpAutoplay = true;
               } else {
                  _tmpAutoplay = false;
               }

               long _tmpDelayBetweenTracks = _cursor.getLong(_cursorIndexOfDelayBetweenTracks);
               boolean _tmpShuffle;
               if (_cursor.getInt(_cursorIndexOfShuffle) != 0) {
                  _tmpShuffle = true;
               } else {
                  _tmpShuffle = false;
               }

               long _tmpMinTrackDuration1 = _cursor.getLong(_cursorIndexOfMinTrackDuration);
               long _tmpCacheSize = _cursor.getLong(_cursorIndexOfCacheSize);
               long _tmpPlayMinimumTrackDuration = _cursor.getLong(_cursorIndexOfPlayMinimumTrackDuration);
               // customlocale and customoperation are read as int, while the other numeric custom
               // columns are read as long.
               int _tmpNext = _cursor.getInt(_cursorIndexOfNext);
               long _tmpPrev = _cursor.getLong(_cursorIndexOfPrev);
               int _tmpRestore = _cursor.getInt(_cursorIndexOfRestore);
               float _tmpHome = _cursor.getFloat(_cursorIndexOfHome);
               long _tmpPause = _cursor.getLong(_cursorIndexOfPause);
               // customuser is the one text column in PlayerConfig. It is checked for NULL so it
               // stays null, not an empty value.
               String _tmpError;
               if (_cursor.isNull(_cursorIndexOfError)) {
                  _tmpError = null;
               } else {
                  _tmpError = _cursor.getString(_cursorIndexOfError);
               }

               long _tmpStop = _cursor.getLong(_cursorIndexOfStop);
               _tmpPlayerConfig = new PlayerConfig(_tmpEnabled, _tmpAutoplay, _tmpDelayBetweenTracks, _tmpShuffle, _tmpMinTrackDuration1, _tmpCacheSize, _tmpPlayMinimumTrackDuration, _tmpNext, _tmpPrev, _tmpRestore, _tmpHome, _tmpPause, _tmpError, _tmpStop);
            }

            RemoteConfigValues _tmpRemoteConfigValues;
            // RemoteConfigValues is built when any of its seven programming columns is non-NULL.
            // Three of them, programmingprev_sport, programmingsummary and programmingfulfilled,
            // become flags by the non-zero rule.
            if (!_cursor.isNull(_cursorIndexOfEnabled6) || !_cursor.isNull(_cursorIndexOfPollIntervalMs) || !_cursor.isNull(_cursorIndexOfVerboseLogging) || !_cursor.isNull(_cursorIndexOfOrigin) || !_cursor.isNull(_cursorIndexOfGeoId) || !_cursor.isNull(_cursorIndexOfMaxCacheSize) || !_cursor.isNull(_cursorIndexOfMaxCacheExpiry)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled6) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpPollIntervalMs = _cursor.getLong(_cursorIndexOfPollIntervalMs);
               boolean _tmpVerboseLogging;
               if (_cursor.getInt(_cursorIndexOfVerboseLogging) != 0) {
                  _tmpVerboseLogging = true;
               } else {
                  _tmpVerboseLogging = false;
               }

               int _tmpRetryCount3 = _cursor.getInt(_cursorIndexOfOrigin);
               long _tmpTimeoutMs2 = _cursor.getLong(_cursorIndexOfGeoId);
               boolean _tmpMaxCacheSize;
               if (_cursor.getInt(_cursorIndexOfMaxCacheSize) != 0) {
                  _tmpMaxCacheSize = true;
               } else {
                  _tmpMaxCacheSize = false;
               }

               boolean _tmpMaxCacheExpiry;
               if (_cursor.getInt(_cursorIndexOfMaxCacheExpiry) != 0) {
                  _tmpMaxCacheExpiry = true;
               } else {
                  _tmpMaxCacheExpiry = false;
               }

               // Seven arguments in read order. For example, a row with only programmingglobal =
               // 1000 yields flags false, the int 0, the long from programmingsports as 0, and
               // 1000 as the second argument.
               _tmpRemoteConfigValues = new RemoteConfigValues(_tmpEnabled, _tmpPollIntervalMs, _tmpVerboseLogging, _tmpRetryCount3, _tmpTimeoutMs2, _tmpMaxCacheSize, _tmpMaxCacheExpiry);
            } else {
               _tmpRemoteConfigValues = null;
            }

            MessageSettings _tmpMessageSettings;
            // MessageSettings needs any one of its three columns non-NULL. Its two longs carry no
            // NULL check, so a missing reminder value reads as 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled7) || !_cursor.isNull(_cursorIndexOfDisconnectedAt) || !_cursor.isNull(_cursorIndexOfReminderAt)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled7) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpDisconnectedAt = _cursor.getLong(_cursorIndexOfDisconnectedAt);
               long _tmpReminderAt = _cursor.getLong(_cursorIndexOfReminderAt);
               _tmpMessageSettings = new MessageSettings(_tmpEnabled, _tmpDisconnectedAt, _tmpReminderAt);
            } else {
               _tmpMessageSettings = null;
            }

            AwardSettings _tmpAwardSettings;
            // AwardSettings is built when any of its eighteen award columns is non-NULL.
            // awardsuite is the only one read as a flag besides awardfavorites_timestamp.
            if (!_cursor.isNull(_cursorIndexOfEnabled8) || !_cursor.isNull(_cursorIndexOfSoundWatermark) || !_cursor.isNull(_cursorIndexOfSoundWatermark1) || !_cursor.isNull(_cursorIndexOfSoundWatermarkKey) || !_cursor.isNull(_cursorIndexOfSoundFft) || !_cursor.isNull(_cursorIndexOfSoundContentHash) || !_cursor.isNull(_cursorIndexOfSoundFingerprint) || !_cursor.isNull(_cursorIndexOfSoundLevelDbfs) || !_cursor.isNull(_cursorIndexOfSoundAgc) || !_cursor.isNull(_cursorIndexOfSoundTimbreBrightness) || !_cursor.isNull(_cursorIndexOfSoundVibrato) || !_cursor.isNull(_cursorIndexOfSoundTempo) || !_cursor.isNull(_cursorIndexOfSoundLoudness) || !_cursor.isNull(_cursorIndexOfSoundSilence) || !_cursor.isNull(_cursorIndexOfSoundSpectrumHigh) || !_cursor.isNull(_cursorIndexOfSoundSpectrumMid) || !_cursor.isNull(_cursorIndexOfSoundSpectrumLow) || !_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled8) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpSoundWatermark = _cursor.getLong(_cursorIndexOfSoundWatermark);
               boolean _tmpSoundWatermark1;
               if (_cursor.getInt(_cursorIndexOfSoundWatermark1) != 0) {
                  _tmpSoundWatermark1 = true;
               } else {
                  _tmpSoundWatermark1 = false;
               }

               long _tmpSoundWatermarkKey = _cursor.getLong(_cursorIndexOfSoundWatermarkKey);
               long _tmpSoundFft = _cursor.getLong(_cursorIndexOfSoundFft);
               long _tmpSoundContentHash = _cursor.getLong(_cursorIndexOfSoundContentHash);
               long _tmpSoundFingerprint = _cursor.getLong(_cursorIndexOfSoundFingerprint);
               long _tmpSoundLevelDbfs = _cursor.getLong(_cursorIndexOfSoundLevelDbfs);
               long _tmpSoundAgc = _cursor.getLong(_cursorIndexOfSoundAgc);
               long _tmpSoundTimbreBrightness = _cursor.getLong(_cursorIndexOfSoundTimbreBrightness);
               long _tmpSoundVibrato = _cursor.getLong(_cursorIndexOfSoundVibrato);
               long _tmpSoundTempo = _cursor.getLong(_cursorIndexOfSoundTempo);
               long _tmpSoundLoudness = _cursor.getLong(_cursorIndexOfSoundLoudness);
               long _tmpSoundSilence = _cursor.getLong(_cursorIndexOfSoundSilence);
               long _tmpSoundSpectrumHigh = _cursor.getLong(_cursorIndexOfSoundSpectrumHigh);
               long _tmpSoundSpectrumMid = _cursor.getLong(_cursorIndexOfSoundSpectrumMid);
               long _tmpSoundSpectrumLow = _cursor.getLong(_cursorIndexOfSoundSpectrumLow);
               // awarderror_domain is the only text column in AwardSettings and the only one that
               // can stay null once the group exists.
               String _tmpSoundElevatedFreqPeaks;
               if (_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
                  _tmpSoundElevatedFreqPeaks = null;
               } else {
                  _tmpSoundElevatedFreqPeaks = _cursor.getString(_cursorIndexOfSoundElevatedFreqPeaks);
               }

               // Eighteen arguments, in the same order as the reads above. Changing the class's
               // constructor means changing this list and its two copies in the other read
               // methods.
               _tmpAwardSettings = new AwardSettings(_tmpEnabled, _tmpSoundWatermark, _tmpSoundWatermark1, _tmpSoundWatermarkKey, _tmpSoundFft, _tmpSoundContentHash, _tmpSoundFingerprint, _tmpSoundLevelDbfs, _tmpSoundAgc, _tmpSoundTimbreBrightness, _tmpSoundVibrato, _tmpSoundTempo, _tmpSoundLoudness, _tmpSoundSilence, _tmpSoundSpectrumHigh, _tmpSoundSpectrumMid, _tmpSoundSpectrumLow, _tmpSoundElevatedFreqPeaks);
            } else {
               _tmpAwardSettings = null;
            }

            ConfigSnapshot _tmpConfigSnapshot;
            // ConfigSnapshot is null only when its flag and all three swing text columns are NULL.
            // Each text column keeps its own NULL as null once the group exists.
            if (_cursor.isNull(_cursorIndexOfEnabled9) && _cursor.isNull(_cursorIndexOfTargetStation) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfActions)) {
               _tmpConfigSnapshot = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled9) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               String _tmpTargetStation;
               if (_cursor.isNull(_cursorIndexOfTargetStation)) {
                  _tmpTargetStation = null;
               } else {
                  _tmpTargetStation = _cursor.getString(_cursorIndexOfTargetStation);
               }

               String _tmpLabel;
               if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
               } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
               }

               String _tmpActions;
               if (_cursor.isNull(_cursorIndexOfActions)) {
                  _tmpActions = null;
               } else {
                  _tmpActions = _cursor.getString(_cursorIndexOfActions);
               }

               _tmpConfigSnapshot = new ConfigSnapshot(_tmpEnabled, _tmpTargetStation, _tmpLabel, _tmpActions);
            }

            CacheSettings _tmpCacheSettings;
            // CacheSettings needs any one of its fourteen circuit columns non-NULL.
            // circuithistory, circuitformat, circuitradios and circuittotal are read as double,
            // and circuitremove as a flag.
            if (_cursor.isNull(_cursorIndexOfEnabled10) && _cursor.isNull(_cursorIndexOfRetryCount1) && _cursor.isNull(_cursorIndexOfDebug1) && _cursor.isNull(_cursorIndexOfReportDelay1) && _cursor.isNull(_cursorIndexOfVerboseLogging1) && _cursor.isNull(_cursorIndexOfApiTimeoutSeconds) && _cursor.isNull(_cursorIndexOfActiveStreamRefreshInterval) && _cursor.isNull(_cursorIndexOfAlbumArtPrefetchLimit) && _cursor.isNull(_cursorIndexOfFormatPriority) && _cursor.isNull(_cursorIndexOfBatchSize2) && _cursor.isNull(_cursorIndexOfItemTtl) && _cursor.isNull(_cursorIndexOfSessionLimit1) && _cursor.isNull(_cursorIndexOfRetryCount2) && _cursor.isNull(_cursorIndexOfCategory1)) {
               _tmpCacheSettings = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled10) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetryCount4 = _cursor.getInt(_cursorIndexOfRetryCount1);
               int _tmpDebug2 = _cursor.getInt(_cursorIndexOfDebug1);
               int _tmpReportDelay2 = _cursor.getInt(_cursorIndexOfReportDelay1);
               int _tmpVerboseLogging2 = _cursor.getInt(_cursorIndexOfVerboseLogging1);
               double _tmpApiTimeoutSeconds = _cursor.getDouble(_cursorIndexOfApiTimeoutSeconds);
               long _tmpActiveStreamRefreshInterval = _cursor.getLong(_cursorIndexOfActiveStreamRefreshInterval);
               int _tmpAlbumArtPrefetchLimit = _cursor.getInt(_cursorIndexOfAlbumArtPrefetchLimit);
               double _tmpFormatPriority = _cursor.getDouble(_cursorIndexOfFormatPriority);
               boolean _tmpVerboseLogging3;
               // circuitremove becomes a boolean by the non-zero rule, so stored values 1 and 7
               // both give true.
               if (_cursor.getInt(_cursorIndexOfBatchSize2) != 0) {
                  _tmpVerboseLogging3 = true;
               } else {
                  _tmpVerboseLogging3 = false;
               }

               int _tmpItemTtl = _cursor.getInt(_cursorIndexOfItemTtl);
               double _tmpSessionLimit1 = _cursor.getDouble(_cursorIndexOfSessionLimit1);
               double _tmpBatchSize3 = _cursor.getDouble(_cursorIndexOfRetryCount2);
               long _tmpCacheSizeLimit = _cursor.getLong(_cursorIndexOfCategory1);
               // Fourteen arguments in read order. When the same mapping is changed, the copies in
               // findByDismissId and findClosestByReminder must change with it, or rows read by
               // different methods will differ.
               _tmpCacheSettings = new CacheSettings(_tmpEnabled, _tmpRetryCount4, _tmpDebug2, _tmpReportDelay2, _tmpVerboseLogging2, _tmpApiTimeoutSeconds, _tmpActiveStreamRefreshInterval, _tmpAlbumArtPrefetchLimit, _tmpFormatPriority, _tmpVerboseLogging3, _tmpItemTtl, _tmpSessionLimit1, _tmpBatchSize3, _tmpCacheSizeLimit);
            }

            // Fourteen constructor arguments: the two leading longs, the program reminder text,
            // the download pair, then the ten nested groups in the order they were built. Any
            // group whose columns were all NULL is passed as null.
            SessionEvent _item = new SessionEvent(_tmpActionAlarmNotificationDismiss, _tmpAddEventReminder, _tmpAddProgramReminder, _tmpDownloadLinks, _tmpDeviceInfo, _tmpAlarmSettings, _tmpRadioConfig, _tmpRemoteConfig, _tmpPlayerConfig, _tmpRemoteConfigValues, _tmpMessageSettings, _tmpAwardSettings, _tmpConfigSnapshot, _tmpCacheSettings);
            result.add(_item);
         }
      } finally {
         // Closing the cursor first and then releasing the query returns both resources on every
         // path, including when a column lookup or a read throws. After release, the pooled query
         // object must not be used again.
         _cursor.close();
         _statement.release();
      }

      return result;
   }

   @Override
   public TimedEventSource findClosest(final long columnsArray, final String appIds) {
      // The string argument is not used
      this.__db.beginTransaction();

      SessionEvent result;
      try {
         // The long argument becomes the target reminder value. With an empty table the inner call
         // returns null, and the transaction still commits.
         result = this.findClosestByReminder(columnsArray);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Runs listWithLimit inside a transaction, using the int argument as the row limit: 5 returns
    * at most five rows, and 0 returns an empty list.
    */
   @Override
   public List listUpTo(final int appIds) {
      this.__db.beginTransaction();

      List result;
      try {
         result = this.listWithLimit(appIds);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return result;
   }

   /**
    * Looks up the row whose action_alarm_notification_dismiss equals the argument and maps it with
    * the same column rules as listWithLimit. Only the first matching row is used, and no match
    * returns null. No transaction is opened here.
    */
   @Override
   public SessionEvent findByDismissId(final long actionAlarmNotificationDismiss) {
      // An IN list with a single placeholder matches exactly like an equality test on that column.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings WHERE action_alarm_notification_dismiss IN (?)", 1);
      _statement.bindLong(1, actionAlarmNotificationDismiss);
      this.__db.assertNotSuspendingTransaction();
      // The query runs with no outer transaction from this method. A caller that needs it
      // consistent with other reads must supply one.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      SessionEvent result;
      try {
         // The same column-name lookups as in listWithLimit, repeated here. A column missing from
         // the result throws before the row is read.
         int _cursorIndexOfActionAlarmNotificationDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddEventReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_event_reminder");
         int _cursorIndexOfAddProgramReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_program_reminder");
         int _cursorIndexOfDownloadDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaddisable");
         int _cursorIndexOfDownloadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadlinks");
         int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stationsfavorites_timestamp");
         int _cursorIndexOfEnabled1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsfavorites_timestamp");
         int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarserror");
         int _cursorIndexOfColumnIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarspreference");
         int _cursorIndexOfEnabled2 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsplayer");
         int _cursorIndexOfEnabled3 = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfavorites_timestamp");
         int _cursorIndexOfInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth");
         int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfailed");
         int _cursorIndexOfCooldown = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfilter");
         int _cursorIndexOfBatchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth_city");
         int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesnext");
         int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesoperations");
         int _cursorIndexOfSessionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesprev");
         int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesstartup");
         int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "citiessaw_radios_page");
         int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesappId");
         int _cursorIndexOfEnabled4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorites_timestamp");
         int _cursorIndexOfCacheTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayer");
         int _cursorIndexOfAllowRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesterms");
         int _cursorIndexOfMaxAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaction");
         int _cursorIndexOfPollInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "attributescounter");
         int _cursorIndexOfThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesduration");
         int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorite");
         int _cursorIndexOfBatchSize1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesgenre");
         int _cursorIndexOfFlushDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesmedium");
         int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnetwork");
         int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnotify");
         int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayable");
         int _cursorIndexOfWindowSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessearch");
         int _cursorIndexOfThreshold1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessubscription");
         int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesadded_tracks");
         int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesauto_reverse");
         int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeshome_entertainment");
         int _cursorIndexOfReportDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplay_by_play");
         int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestango");
         int _cursorIndexOfTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaudio_codec");
         int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnational_sources");
         int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestempo");
         int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestrue_crime");
         int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesenjoy_yes");
         int _cursorIndexOfEnabled5 = CursorUtil.getColumnIndexOrThrow(_cursor, "customfavorites_timestamp");
         int _cursorIndexOfAutoplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customdescription");
         int _cursorIndexOfDelayBetweenTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "customepisodes");
         int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "customteams");
         int _cursorIndexOfMinTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customextra");
         int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "customtoggled");
         int _cursorIndexOfPlayMinimumTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customindicator");
         int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "customlocale");
         int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "custommusic");
         int _cursorIndexOfRestore = CursorUtil.getColumnIndexOrThrow(_cursor, "customoperation");
         int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "customorigin");
         int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "customscreen");
         int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "customuser");
         int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "customorchestral");
         int _cursorIndexOfEnabled6 = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfavorites_timestamp");
         int _cursorIndexOfPollIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingglobal");
         int _cursorIndexOfVerboseLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingprev_sport");
         int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingmodel");
         int _cursorIndexOfGeoId = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsports");
         int _cursorIndexOfMaxCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsummary");
         int _cursorIndexOfMaxCacheExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfulfilled");
         int _cursorIndexOfEnabled7 = CursorUtil.getColumnIndexOrThrow(_cursor, "messagefavorites_timestamp");
         int _cursorIndexOfDisconnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagedisconnected");
         int _cursorIndexOfReminderAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagereminder");
         int _cursorIndexOfEnabled8 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardfavorites_timestamp");
         int _cursorIndexOfSoundWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsolutions");
         int _cursorIndexOfSoundWatermark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsuite");
         int _cursorIndexOfSoundWatermarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "awardbackup_frequency");
         int _cursorIndexOfSoundFft = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcontraption");
         int _cursorIndexOfSoundContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcoordinate");
         int _cursorIndexOfSoundFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "awardencoding");
         int _cursorIndexOfSoundLevelDbfs = CursorUtil.getColumnIndexOrThrow(_cursor, "awardevent_type");
         int _cursorIndexOfSoundAgc = CursorUtil.getColumnIndexOrThrow(_cursor, "awardjunk_files");
         int _cursorIndexOfSoundTimbreBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardmiles");
         int _cursorIndexOfSoundVibrato = CursorUtil.getColumnIndexOrThrow(_cursor, "awardperformance");
         int _cursorIndexOfSoundTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "awardqueries");
         int _cursorIndexOfSoundLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardreception");
         int _cursorIndexOfSoundSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtarget");
         int _cursorIndexOfSoundSpectrumHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtransition");
         int _cursorIndexOfSoundSpectrumMid = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtruncation");
         int _cursorIndexOfSoundSpectrumLow = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsound_analysis");
         int _cursorIndexOfSoundElevatedFreqPeaks = CursorUtil.getColumnIndexOrThrow(_cursor, "awarderror_domain");
         int _cursorIndexOfEnabled9 = CursorUtil.getColumnIndexOrThrow(_cursor, "swingfavorites_timestamp");
         int _cursorIndexOfTargetStation = CursorUtil.getColumnIndexOrThrow(_cursor, "swingam_radio");
         int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "swingcharacteristic");
         int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "swinglisten_everywhere");
         int _cursorIndexOfEnabled10 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitfavorites_timestamp");
         int _cursorIndexOfRetryCount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitclicked");
         int _cursorIndexOfDebug1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdevice");
         int _cursorIndexOfReportDelay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdismiss");
         int _cursorIndexOfVerboseLogging1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitedit");
         int _cursorIndexOfApiTimeoutSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "circuithistory");
         int _cursorIndexOfActiveStreamRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdomain");
         int _cursorIndexOfAlbumArtPrefetchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitenabled");
         int _cursorIndexOfFormatPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitformat");
         int _cursorIndexOfBatchSize2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitremove");
         int _cursorIndexOfItemTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitimage");
         int _cursorIndexOfSessionLimit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitradios");
         int _cursorIndexOfRetryCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuittotal");
         int _cursorIndexOfCategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitduration");
         // moveToFirst returns false for an empty result, which leads to the null return below.
         // When several rows share the id, the rest are ignored.
         if (_cursor.moveToFirst()) {
            long _tmpActionAlarmNotificationDismiss = _cursor.getLong(_cursorIndexOfActionAlarmNotificationDismiss);
            long _tmpAddEventReminder = _cursor.getLong(_cursorIndexOfAddEventReminder);
            String _tmpAddProgramReminder;
            if (_cursor.isNull(_cursorIndexOfAddProgramReminder)) {
               _tmpAddProgramReminder = null;
            } else {
               _tmpAddProgramReminder = _cursor.getString(_cursorIndexOfAddProgramReminder);
            }

            StringPair _tmpDownloadLinks;
            // Both download columns must be NULL for the pair to be null. With downloadlinks set
            // and downloaddisable NULL, the pair holds null first and the text second.
            if (_cursor.isNull(_cursorIndexOfDownloadDisable) && _cursor.isNull(_cursorIndexOfDownloadLinks)) {
               _tmpDownloadLinks = null;
            } else {
               String _tmpDownloadDisable;
               if (_cursor.isNull(_cursorIndexOfDownloadDisable)) {
                  _tmpDownloadDisable = null;
               } else {
                  _tmpDownloadDisable = _cursor.getString(_cursorIndexOfDownloadDisable);
               }

               String _tmpDownloadLinks1;
               if (_cursor.isNull(_cursorIndexOfDownloadLinks)) {
                  _tmpDownloadLinks1 = null;
               } else {
                  _tmpDownloadLinks1 = _cursor.getString(_cursorIndexOfDownloadLinks);
               }

               _tmpDownloadLinks = new StringPair(_tmpDownloadDisable, _tmpDownloadLinks1);
            }

            DeviceInfo _tmpDeviceInfo;
            // A NULL stationsfavorites_timestamp leaves DeviceInfo null. A stored 0 still builds
            // DeviceInfo with false, so null and false mean different things to the caller.
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _tmpDeviceInfo = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               _tmpDeviceInfo = new DeviceInfo(_tmpEnabled);
            }

            AlarmSettings _tmpAlarmSettings;
            // One non-NULL calendars column is enough to build AlarmSettings. If only
            // calendarspreference holds text, the int and long arguments come from NULL columns
            // and read as 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled1) || !_cursor.isNull(_cursorIndexOfRetries) || !_cursor.isNull(_cursorIndexOfColumnIndicator) || !_cursor.isNull(_cursorIndexOfEnabled2)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled1) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
               String _tmpColumnIndicator;
               if (_cursor.isNull(_cursorIndexOfColumnIndicator)) {
                  _tmpColumnIndicator = null;
               } else {
                  _tmpColumnIndicator = _cursor.getString(_cursorIndexOfColumnIndicator);
               }

               long _tmpEnabled1 = _cursor.getLong(_cursorIndexOfEnabled2);
               _tmpAlarmSettings = new AlarmSettings(_tmpRetries, _tmpEnabled1, _tmpColumnIndicator, _tmpEnabled);
            } else {
               _tmpAlarmSettings = null;
            }

            RadioConfig _tmpRadioConfig;
            // RadioConfig exists when any cities column is non-NULL. citiessaw_radios_page and
            // citiesappId are the only columns here that can remain null inside it.
            if (!_cursor.isNull(_cursorIndexOfEnabled3) || !_cursor.isNull(_cursorIndexOfInitialDelay) || !_cursor.isNull(_cursorIndexOfTimeout) || !_cursor.isNull(_cursorIndexOfCooldown) || !_cursor.isNull(_cursorIndexOfBatchSize) || !_cursor.isNull(_cursorIndexOfTtl) || !_cursor.isNull(_cursorIndexOfMaxAge) || !_cursor.isNull(_cursorIndexOfSessionLimit) || !_cursor.isNull(_cursorIndexOfRetryCount) || !_cursor.isNull(_cursorIndexOfCategory) || !_cursor.isNull(_cursorIndexOfTag)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled3) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpInitialDelay = _cursor.getLong(_cursorIndexOfInitialDelay);
               long _tmpTimeout = _cursor.getLong(_cursorIndexOfTimeout);
               long _tmpCooldown = _cursor.getLong(_cursorIndexOfCooldown);
               int _tmpBatchSize = _cursor.getInt(_cursorIndexOfBatchSize);
               long _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
               long _tmpMaxAge = _cursor.getLong(_cursorIndexOfMaxAge);
               long _tmpSessionLimit = _cursor.getLong(_cursorIndexOfSessionLimit);
               int _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
               String _tmpCategory;
               if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
               } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
               }

               String _tmpTag;
               if (_cursor.isNull(_cursorIndexOfTag)) {
                  _tmpTag = null;
               } else {
                  _tmpTag = _cursor.getString(_cursorIndexOfTag);
               }

               _tmpRadioConfig = new RadioConfig(_tmpEnabled, _tmpInitialDelay, _tmpTimeout, _tmpCooldown, _tmpBatchSize, _tmpTtl, _tmpMaxAge, _tmpSessionLimit, _tmpRetryCount, _tmpCategory, _tmpTag);
            } else {
               _tmpRadioConfig = null;
            }

            RemoteConfig _tmpRemoteConfig;
            // RemoteConfig is skipped only when all twenty-four attributes columns are NULL.
            // Setting any one of them, even attributesenjoy_yes, builds the whole group with
            // defaults for the rest.
            if (_cursor.isNull(_cursorIndexOfEnabled4) && _cursor.isNull(_cursorIndexOfCacheTtl) && _cursor.isNull(_cursorIndexOfAllowRetry) && _cursor.isNull(_cursorIndexOfMaxAge1) && _cursor.isNull(_cursorIndexOfPollInterval) && _cursor.isNull(_cursorIndexOfThreshold) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfBatchSize1) && _cursor.isNull(_cursorIndexOfFlushDelay) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfLastSeen) && _cursor.isNull(_cursorIndexOfRetryDelay) && _cursor.isNull(_cursorIndexOfWindowSize) && _cursor.isNull(_cursorIndexOfThreshold1) && _cursor.isNull(_cursorIndexOfSampleRate) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfDebug) && _cursor.isNull(_cursorIndexOfReportDelay) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfTimeoutMs) && _cursor.isNull(_cursorIndexOfExpiry) && _cursor.isNull(_cursorIndexOfVolume) && _cursor.isNull(_cursorIndexOfNotificationId) && _cursor.isNull(_cursorIndexOfChannelId)) {
               _tmpRemoteConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled4) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpCacheTtl = _cursor.getLong(_cursorIndexOfCacheTtl);
               boolean _tmpAllowRetry;
               if (_cursor.getInt(_cursorIndexOfAllowRetry) != 0) {
                  _tmpAllowRetry = true;
               } else {
                  _tmpAllowRetry = false;
               }

               long _tmpMaxAge2 = _cursor.getLong(_cursorIndexOfMaxAge1);
               long _tmpPollInterval = _cursor.getLong(_cursorIndexOfPollInterval);
               long _tmpThreshold = _cursor.getLong(_cursorIndexOfThreshold);
               float _tmpMinTrackDuration = _cursor.getFloat(_cursorIndexOfLimit);
               int _tmpBatchSize2 = _cursor.getInt(_cursorIndexOfBatchSize1);
               long _tmpFlushDelay = _cursor.getLong(_cursorIndexOfFlushDelay);
               long _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
               // Boxed reads keep NULL distinguishable: if attributesnotify is NULL the field is
               // null, while a NULL attributesnetwork beside it reads as 0.
               Integer _tmpLastSeen;
               if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                  _tmpLastSeen = null;
               } else {
                  _tmpLastSeen = _cursor.getInt(_cursorIndexOfLastSeen);
               }

               Long _tmpRetryDelay;
               if (_cursor.isNull(_cursorIndexOfRetryDelay)) {
                  _tmpRetryDelay = null;
               } else {
                  _tmpRetryDelay = _cursor.getLong(_cursorIndexOfRetryDelay);
               }

               long _tmpWindowSize = _cursor.getLong(_cursorIndexOfWindowSize);
               float _tmpThreshold1 = _cursor.getFloat(_cursorIndexOfThreshold1);
               long _tmpSampleRate = _cursor.getLong(_cursorIndexOfSampleRate);
               float _tmpMaxRetries = _cursor.getFloat(_cursorIndexOfMaxRetries);
               long _tmpDebug = _cursor.getLong(_cursorIndexOfDebug);
               int _tmpReportDelay = _cursor.getInt(_cursorIndexOfReportDelay);
               boolean _tmpActive;
               if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                  _tmpActive = true;
               } else {
                  _tmpActive = false;
               }

               long _tmpTimeoutMs = _cursor.getLong(_cursorIndexOfTimeoutMs);
               long _tmpMaxCacheSize = _cursor.getLong(_cursorIndexOfExpiry);
               int _tmpOrigin = _cursor.getInt(_cursorIndexOfVolume);
               long _tmpGeoId = _cursor.getLong(_cursorIndexOfNotificationId);
               boolean _tmpVerboseLogging = _cursor.getInt(_cursorIndexOfChannelId) != 0;
               _tmpRemoteConfig = new RemoteConfig(_tmpEnabled, _tmpCacheTtl, _tmpAllowRetry, _tmpMaxAge2, _tmpPollInterval, _tmpThreshold, _tmpMinTrackDuration, _tmpBatchSize2, _tmpFlushDelay, _tmpPriority, _tmpLastSeen, _tmpRetryDelay, _tmpWindowSize, _tmpThreshold1, _tmpSampleRate, _tmpMaxRetries, _tmpDebug, _tmpReportDelay, _tmpActive, _tmpTimeoutMs, _tmpMaxCacheSize, _tmpOrigin, _tmpGeoId, _tmpVerboseLogging);
            }

            PlayerConfig _tmpPlayerConfig;
            // PlayerConfig follows the all-NULL rule over its fourteen custom columns. Once it is
            // built, only customuser can remain null.
            if (_cursor.isNull(_cursorIndexOfEnabled5) && _cursor.isNull(_cursorIndexOfAutoplay) && _cursor.isNull(_cursorIndexOfDelayBetweenTracks) && _cursor.isNull(_cursorIndexOfShuffle) && _cursor.isNull(_cursorIndexOfMinTrackDuration) && _cursor.isNull(_cursorIndexOfCacheSize) && _cursor.isNull(_cursorIndexOfPlayMinimumTrackDuration) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfPrev) && _cursor.isNull(_cursorIndexOfRestore) && _cursor.isNull(_cursorIndexOfHome) && _cursor.isNull(_cursorIndexOfPause) && _cursor.isNull(_cursorIndexOfError) && _cursor.isNull(_cursorIndexOfStop)) {
               _tmpPlayerConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled5) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               boolean _tmpAutoplay;
               if (_cursor.getInt(_cursorIndexOfAutoplay) != 0) {
                  _tmpAutoplay = true;
               } else {
                  _tmpAutoplay = false;
               }

               long _tmpDelayBetweenTracks = _cursor.getLong(_cursorIndexOfDelayBetweenTracks);
               boolean _tmpShuffle;
               if (_cursor.getInt(_cursorIndexOfShuffle) != 0) {
                  _tmpShuffle = true;
               } else {
                  _tmpShuffle = false;
               }

               long _tmpMinTrackDuration1 = _cursor.getLong(_cursorIndexOfMinTrackDuration);
               long _tmpCacheSize = _cursor.getLong(_cursorIndexOfCacheSize);
               long _tmpPlayMinimumTrackDuration = _cursor.getLong(_cursorIndexOfPlayMinimumTrackDuration);
               int _tmpNext = _cursor.getInt(_cursorIndexOfNext);
               long _tmpPrev = _cursor.getLong(_cursorIndexOfPrev);
               int _tmpRestore = _cursor.getInt(_cursorIndexOfRestore);
               float _tmpHome = _cursor.getFloat(_cursorIndexOfHome);
               long _tmpPause = _cursor.getLong(_cursorIndexOfPause);
               String _tmpError;
               if (_cursor.isNull(_cursorIndexOfError)) {
                  _tmpError = null;
               } else {
                  _tmpError = _cursor.getString(_cursorIndexOfError);
               }

               long _tmpStop = _cursor.getLong(_cursorIndexOfStop);
               _tmpPlayerConfig = new PlayerConfig(_tmpEnabled, _tmpAutoplay, _tmpDelayBetweenTracks, _tmpShuffle, _tmpMinTrackDuration1, _tmpCacheSize, _tmpPlayMinimumTrackDuration, _tmpNext, _tmpPrev, _tmpRestore, _tmpHome, _tmpPause, _tmpError, _tmpStop);
            }

            RemoteConfigValues _tmpRemoteConfigValues;
            // RemoteConfigValues appears when any programming column is non-NULL. Its four flags
            // turn any non-zero integer into true.
            if (!_cursor.isNull(_cursorIndexOfEnabled6) || !_cursor.isNull(_cursorIndexOfPollIntervalMs) || !_cursor.isNull(_cursorIndexOfVerboseLogging) || !_cursor.isNull(_cursorIndexOfOrigin) || !_cursor.isNull(_cursorIndexOfGeoId) || !_cursor.isNull(_cursorIndexOfMaxCacheSize) || !_cursor.isNull(_cursorIndexOfMaxCacheExpiry)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled6) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpPollIntervalMs = _cursor.getLong(_cursorIndexOfPollIntervalMs);
               boolean _tmpVerboseLogging;
               if (_cursor.getInt(_cursorIndexOfVerboseLogging) != 0) {
                  _tmpVerboseLogging = true;
               } else {
                  _tmpVerboseLogging = false;
               }

               int _tmpRetryCount3 = _cursor.getInt(_cursorIndexOfOrigin);
               long _tmpTimeoutMs2 = _cursor.getLong(_cursorIndexOfGeoId);
               boolean _tmpMaxCacheSize;
               if (_cursor.getInt(_cursorIndexOfMaxCacheSize) != 0) {
                  _tmpMaxCacheSize = true;
               } else {
                  _tmpMaxCacheSize = false;
               }

               boolean _tmpMaxCacheExpiry;
               if (_cursor.getInt(_cursorIndexOfMaxCacheExpiry) != 0) {
                  _tmpMaxCacheExpiry = true;
               } else {
                  _tmpMaxCacheExpiry = false;
               }

               _tmpRemoteConfigValues = new RemoteConfigValues(_tmpEnabled, _tmpPollIntervalMs, _tmpVerboseLogging, _tmpRetryCount3, _tmpTimeoutMs2, _tmpMaxCacheSize, _tmpMaxCacheExpiry);
            } else {
               _tmpRemoteConfigValues = null;
            }

            MessageSettings _tmpMessageSettings;
            // MessageSettings needs one of its three message columns non-NULL. A row with only
            // messagedisconnected = 42 gives false, 42 and 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled7) || !_cursor.isNull(_cursorIndexOfDisconnectedAt) || !_cursor.isNull(_cursorIndexOfReminderAt)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled7) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpDisconnectedAt = _cursor.getLong(_cursorIndexOfDisconnectedAt);
               long _tmpReminderAt = _cursor.getLong(_cursorIndexOfReminderAt);
               _tmpMessageSettings = new MessageSettings(_tmpEnabled, _tmpDisconnectedAt, _tmpReminderAt);
            } else {
               _tmpMessageSettings = null;
            }

            AwardSettings _tmpAwardSettings;
            // AwardSettings uses the same any-non-NULL rule over its eighteen award columns, with
            // awarderror_domain as its only nullable field.
            if (!_cursor.isNull(_cursorIndexOfEnabled8) || !_cursor.isNull(_cursorIndexOfSoundWatermark) || !_cursor.isNull(_cursorIndexOfSoundWatermark1) || !_cursor.isNull(_cursorIndexOfSoundWatermarkKey) || !_cursor.isNull(_cursorIndexOfSoundFft) || !_cursor.isNull(_cursorIndexOfSoundContentHash) || !_cursor.isNull(_cursorIndexOfSoundFingerprint) || !_cursor.isNull(_cursorIndexOfSoundLevelDbfs) || !_cursor.isNull(_cursorIndexOfSoundAgc) || !_cursor.isNull(_cursorIndexOfSoundTimbreBrightness) || !_cursor.isNull(_cursorIndexOfSoundVibrato) || !_cursor.isNull(_cursorIndexOfSoundTempo) || !_cursor.isNull(_cursorIndexOfSoundLoudness) || !_cursor.isNull(_cursorIndexOfSoundSilence) || !_cursor.isNull(_cursorIndexOfSoundSpectrumHigh) || !_cursor.isNull(_cursorIndexOfSoundSpectrumMid) || !_cursor.isNull(_cursorIndexOfSoundSpectrumLow) || !_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled8) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpSoundWatermark = _cursor.getLong(_cursorIndexOfSoundWatermark);
               boolean _tmpSoundWatermark1;
               if (_cursor.getInt(_cursorIndexOfSoundWatermark1) != 0) {
                  _tmpSoundWatermark1 = true;
               } else {
                  _tmpSoundWatermark1 = false;
               }

               long _tmpSoundWatermarkKey = _cursor.getLong(_cursorIndexOfSoundWatermarkKey);
               long _tmpSoundFft = _cursor.getLong(_cursorIndexOfSoundFft);
               long _tmpSoundContentHash = _cursor.getLong(_cursorIndexOfSoundContentHash);
               long _tmpSoundFingerprint = _cursor.getLong(_cursorIndexOfSoundFingerprint);
               long _tmpSoundLevelDbfs = _cursor.getLong(_cursorIndexOfSoundLevelDbfs);
               long _tmpSoundAgc = _cursor.getLong(_cursorIndexOfSoundAgc);
               long _tmpSoundTimbreBrightness = _cursor.getLong(_cursorIndexOfSoundTimbreBrightness);
               long _tmpSoundVibrato = _cursor.getLong(_cursorIndexOfSoundVibrato);
               long _tmpSoundTempo = _cursor.getLong(_cursorIndexOfSoundTempo);
               long _tmpSoundLoudness = _cursor.getLong(_cursorIndexOfSoundLoudness);
               long _tmpSoundSilence = _cursor.getLong(_cursorIndexOfSoundSilence);
               long _tmpSoundSpectrumHigh = _cursor.getLong(_cursorIndexOfSoundSpectrumHigh);
               long _tmpSoundSpectrumMid = _cursor.getLong(_cursorIndexOfSoundSpectrumMid);
               long _tmpSoundSpectrumLow = _cursor.getLong(_cursorIndexOfSoundSpectrumLow);
               String _tmpSoundElevatedFreqPeaks;
               if (_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
                  _tmpSoundElevatedFreqPeaks = null;
               } else {
                  _tmpSoundElevatedFreqPeaks = _cursor.getString(_cursorIndexOfSoundElevatedFreqPeaks);
               }

               _tmpAwardSettings = new AwardSettings(_tmpEnabled, _tmpSoundWatermark, _tmpSoundWatermark1, _tmpSoundWatermarkKey, _tmpSoundFft, _tmpSoundContentHash, _tmpSoundFingerprint, _tmpSoundLevelDbfs, _tmpSoundAgc, _tmpSoundTimbreBrightness, _tmpSoundVibrato, _tmpSoundTempo, _tmpSoundLoudness, _tmpSoundSilence, _tmpSoundSpectrumHigh, _tmpSoundSpectrumMid, _tmpSoundSpectrumLow, _tmpSoundElevatedFreqPeaks);
            } else {
               _tmpAwardSettings = null;
            }

            ConfigSnapshot _tmpConfigSnapshot;
            // ConfigSnapshot is built unless its flag and all three swing strings are NULL. A lone
            // swingam_radio value gives false and that text, with the other strings null.
            if (_cursor.isNull(_cursorIndexOfEnabled9) && _cursor.isNull(_cursorIndexOfTargetStation) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfActions)) {
               _tmpConfigSnapshot = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled9) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               String _tmpTargetStation;
               if (_cursor.isNull(_cursorIndexOfTargetStation)) {
                  _tmpTargetStation = null;
               } else {
                  _tmpTargetStation = _cursor.getString(_cursorIndexOfTargetStation);
               }

               String _tmpLabel;
               if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
               } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
               }

               String _tmpActions;
               if (_cursor.isNull(_cursorIndexOfActions)) {
                  _tmpActions = null;
               } else {
                  _tmpActions = _cursor.getString(_cursorIndexOfActions);
               }

               _tmpConfigSnapshot = new ConfigSnapshot(_tmpEnabled, _tmpTargetStation, _tmpLabel, _tmpActions);
            }

            CacheSettings _tmpCacheSettings;
            // CacheSettings is built unless all fourteen circuit columns are NULL. Its double
            // columns read as 0.0 when NULL inside a present group.
            if (_cursor.isNull(_cursorIndexOfEnabled10) && _cursor.isNull(_cursorIndexOfRetryCount1) && _cursor.isNull(_cursorIndexOfDebug1) && _cursor.isNull(_cursorIndexOfReportDelay1) && _cursor.isNull(_cursorIndexOfVerboseLogging1) && _cursor.isNull(_cursorIndexOfApiTimeoutSeconds) && _cursor.isNull(_cursorIndexOfActiveStreamRefreshInterval) && _cursor.isNull(_cursorIndexOfAlbumArtPrefetchLimit) && _cursor.isNull(_cursorIndexOfFormatPriority) && _cursor.isNull(_cursorIndexOfBatchSize2) && _cursor.isNull(_cursorIndexOfItemTtl) && _cursor.isNull(_cursorIndexOfSessionLimit1) && _cursor.isNull(_cursorIndexOfRetryCount2) && _cursor.isNull(_cursorIndexOfCategory1)) {
               _tmpCacheSettings = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled10) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetryCount4 = _cursor.getInt(_cursorIndexOfRetryCount1);
               int _tmpDebug2 = _cursor.getInt(_cursorIndexOfDebug1);
               int _tmpReportDelay2 = _cursor.getInt(_cursorIndexOfReportDelay1);
               int _tmpVerboseLogging2 = _cursor.getInt(_cursorIndexOfVerboseLogging1);
               double _tmpApiTimeoutSeconds = _cursor.getDouble(_cursorIndexOfApiTimeoutSeconds);
               long _tmpActiveStreamRefreshInterval = _cursor.getLong(_cursorIndexOfActiveStreamRefreshInterval);
               int _tmpAlbumArtPrefetchLimit = _cursor.getInt(_cursorIndexOfAlbumArtPrefetchLimit);
               double _tmpFormatPriority = _cursor.getDouble(_cursorIndexOfFormatPriority);
               boolean _tmpVerboseLogging3;
               if (_cursor.getInt(_cursorIndexOfBatchSize2) != 0) {
                  _tmpVerboseLogging3 = true;
               } else {
                  _tmpVerboseLogging3 = false;
               }

               int _tmpItemTtl = _cursor.getInt(_cursorIndexOfItemTtl);
               double _tmpSessionLimit1 = _cursor.getDouble(_cursorIndexOfSessionLimit1);
               double _tmpBatchSize3 = _cursor.getDouble(_cursorIndexOfRetryCount2);
               long _tmpCacheSizeLimit = _cursor.getLong(_cursorIndexOfCategory1);
               _tmpCacheSettings = new CacheSettings(_tmpEnabled, _tmpRetryCount4, _tmpDebug2, _tmpReportDelay2, _tmpVerboseLogging2, _tmpApiTimeoutSeconds, _tmpActiveStreamRefreshInterval, _tmpAlbumArtPrefetchLimit, _tmpFormatPriority, _tmpVerboseLogging3, _tmpItemTtl, _tmpSessionLimit1, _tmpBatchSize3, _tmpCacheSizeLimit);
            }

            // Built from the first row only, with the same argument order as in listWithLimit.
            result = new SessionEvent(_tmpActionAlarmNotificationDismiss, _tmpAddEventReminder, _tmpAddProgramReminder, _tmpDownloadLinks, _tmpDeviceInfo, _tmpAlarmSettings, _tmpRadioConfig, _tmpRemoteConfig, _tmpPlayerConfig, _tmpRemoteConfigValues, _tmpMessageSettings, _tmpAwardSettings, _tmpConfigSnapshot, _tmpCacheSettings);
         } else {
            // Reached when no row has the requested id. Callers must handle null, since no
            // exception is thrown for a missing row.
            result = null;
         }
      } finally {
         // Cursor and pooled query are returned on both the found and the not-found path, and also
         // when mapping throws.
         _cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * Picks the row whose add_event_reminder is closest to the argument and maps it with the same
    * rules as listWithLimit. It returns null for an empty table. No transaction is opened here;
    * findClosest adds one.
    */
   @Override
   public SessionEvent findClosestByReminder(final long addEventReminder) {
      // Rows are ordered by absolute distance from the bound value and only the nearest is kept.
      // For stored values 100, 250 and 400 and a target of 300, the distances are 200, 50 and 100,
      // so the row with 250 is returned. Among equal distances the SQL does not fix which row
      // wins.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1", 1);
      // The target binds to the single placeholder at position 1, used inside ABS.
      _statement.bindLong(1, addEventReminder);
      this.__db.assertNotSuspendingTransaction();
      // As in the other reads, the cursor is used directly without copying and must be closed in
      // the finally block.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      SessionEvent result;
      try {
         // Column lookups identical to the other two read methods. Keep all three copies in step
         // when the table's columns change.
         int _cursorIndexOfActionAlarmNotificationDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddEventReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_event_reminder");
         int _cursorIndexOfAddProgramReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "add_program_reminder");
         int _cursorIndexOfDownloadDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaddisable");
         int _cursorIndexOfDownloadLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadlinks");
         int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stationsfavorites_timestamp");
         int _cursorIndexOfEnabled1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsfavorites_timestamp");
         int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarserror");
         int _cursorIndexOfColumnIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarspreference");
         int _cursorIndexOfEnabled2 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarsplayer");
         int _cursorIndexOfEnabled3 = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfavorites_timestamp");
         int _cursorIndexOfInitialDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth");
         int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfailed");
         int _cursorIndexOfCooldown = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesfilter");
         int _cursorIndexOfBatchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesbirth_city");
         int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesnext");
         int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesoperations");
         int _cursorIndexOfSessionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesprev");
         int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesstartup");
         int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "citiessaw_radios_page");
         int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesappId");
         int _cursorIndexOfEnabled4 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorites_timestamp");
         int _cursorIndexOfCacheTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayer");
         int _cursorIndexOfAllowRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesterms");
         int _cursorIndexOfMaxAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaction");
         int _cursorIndexOfPollInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "attributescounter");
         int _cursorIndexOfThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesduration");
         int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesfavorite");
         int _cursorIndexOfBatchSize1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesgenre");
         int _cursorIndexOfFlushDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesmedium");
         int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnetwork");
         int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnotify");
         int _cursorIndexOfRetryDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplayable");
         int _cursorIndexOfWindowSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessearch");
         int _cursorIndexOfThreshold1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attributessubscription");
         int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesadded_tracks");
         int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesauto_reverse");
         int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeshome_entertainment");
         int _cursorIndexOfReportDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesplay_by_play");
         int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestango");
         int _cursorIndexOfTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesaudio_codec");
         int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesnational_sources");
         int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestempo");
         int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributestrue_crime");
         int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "attributesenjoy_yes");
         int _cursorIndexOfEnabled5 = CursorUtil.getColumnIndexOrThrow(_cursor, "customfavorites_timestamp");
         int _cursorIndexOfAutoplay = CursorUtil.getColumnIndexOrThrow(_cursor, "customdescription");
         int _cursorIndexOfDelayBetweenTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "customepisodes");
         int _cursorIndexOfShuffle = CursorUtil.getColumnIndexOrThrow(_cursor, "customteams");
         int _cursorIndexOfMinTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customextra");
         int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "customtoggled");
         int _cursorIndexOfPlayMinimumTrackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "customindicator");
         int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "customlocale");
         int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "custommusic");
         int _cursorIndexOfRestore = CursorUtil.getColumnIndexOrThrow(_cursor, "customoperation");
         int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "customorigin");
         int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "customscreen");
         int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "customuser");
         int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "customorchestral");
         int _cursorIndexOfEnabled6 = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfavorites_timestamp");
         int _cursorIndexOfPollIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingglobal");
         int _cursorIndexOfVerboseLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingprev_sport");
         int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingmodel");
         int _cursorIndexOfGeoId = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsports");
         int _cursorIndexOfMaxCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingsummary");
         int _cursorIndexOfMaxCacheExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "programmingfulfilled");
         int _cursorIndexOfEnabled7 = CursorUtil.getColumnIndexOrThrow(_cursor, "messagefavorites_timestamp");
         int _cursorIndexOfDisconnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagedisconnected");
         int _cursorIndexOfReminderAt = CursorUtil.getColumnIndexOrThrow(_cursor, "messagereminder");
         int _cursorIndexOfEnabled8 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardfavorites_timestamp");
         int _cursorIndexOfSoundWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsolutions");
         int _cursorIndexOfSoundWatermark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsuite");
         int _cursorIndexOfSoundWatermarkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "awardbackup_frequency");
         int _cursorIndexOfSoundFft = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcontraption");
         int _cursorIndexOfSoundContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "awardcoordinate");
         int _cursorIndexOfSoundFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "awardencoding");
         int _cursorIndexOfSoundLevelDbfs = CursorUtil.getColumnIndexOrThrow(_cursor, "awardevent_type");
         int _cursorIndexOfSoundAgc = CursorUtil.getColumnIndexOrThrow(_cursor, "awardjunk_files");
         int _cursorIndexOfSoundTimbreBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardmiles");
         int _cursorIndexOfSoundVibrato = CursorUtil.getColumnIndexOrThrow(_cursor, "awardperformance");
         int _cursorIndexOfSoundTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "awardqueries");
         int _cursorIndexOfSoundLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "awardreception");
         int _cursorIndexOfSoundSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtarget");
         int _cursorIndexOfSoundSpectrumHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtransition");
         int _cursorIndexOfSoundSpectrumMid = CursorUtil.getColumnIndexOrThrow(_cursor, "awardtruncation");
         int _cursorIndexOfSoundSpectrumLow = CursorUtil.getColumnIndexOrThrow(_cursor, "awardsound_analysis");
         int _cursorIndexOfSoundElevatedFreqPeaks = CursorUtil.getColumnIndexOrThrow(_cursor, "awarderror_domain");
         int _cursorIndexOfEnabled9 = CursorUtil.getColumnIndexOrThrow(_cursor, "swingfavorites_timestamp");
         int _cursorIndexOfTargetStation = CursorUtil.getColumnIndexOrThrow(_cursor, "swingam_radio");
         int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "swingcharacteristic");
         int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "swinglisten_everywhere");
         int _cursorIndexOfEnabled10 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitfavorites_timestamp");
         int _cursorIndexOfRetryCount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitclicked");
         int _cursorIndexOfDebug1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdevice");
         int _cursorIndexOfReportDelay1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdismiss");
         int _cursorIndexOfVerboseLogging1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitedit");
         int _cursorIndexOfApiTimeoutSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "circuithistory");
         int _cursorIndexOfActiveStreamRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitdomain");
         int _cursorIndexOfAlbumArtPrefetchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitenabled");
         int _cursorIndexOfFormatPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitformat");
         int _cursorIndexOfBatchSize2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitremove");
         int _cursorIndexOfItemTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitimage");
         int _cursorIndexOfSessionLimit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitradios");
         int _cursorIndexOfRetryCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuittotal");
         int _cursorIndexOfCategory1 = CursorUtil.getColumnIndexOrThrow(_cursor, "circuitduration");
         // ORDER BY with LIMIT 1 leaves at most one row, so moveToFirst is the only position that
         // needs to be read.
         if (_cursor.moveToFirst()) {
            long _tmpActionAlarmNotificationDismiss = _cursor.getLong(_cursorIndexOfActionAlarmNotificationDismiss);
            // add_event_reminder, the column the ordering used, comes back as a plain long with no
            // NULL check. A NULL here reads as 0.
            long _tmpAddEventReminder = _cursor.getLong(_cursorIndexOfAddEventReminder);
            String _tmpAddProgramReminder;
            if (_cursor.isNull(_cursorIndexOfAddProgramReminder)) {
               _tmpAddProgramReminder = null;
            } else {
               _tmpAddProgramReminder = _cursor.getString(_cursorIndexOfAddProgramReminder);
            }

            StringPair _tmpDownloadLinks;
            // Null pair only when both download columns are NULL. Otherwise a pair is built, with
            // null in whichever slot was NULL.
            if (_cursor.isNull(_cursorIndexOfDownloadDisable) && _cursor.isNull(_cursorIndexOfDownloadLinks)) {
               _tmpDownloadLinks = null;
            } else {
               String _tmpDownloadDisable;
               if (_cursor.isNull(_cursorIndexOfDownloadDisable)) {
                  _tmpDownloadDisable = null;
               } else {
                  _tmpDownloadDisable = _cursor.getString(_cursorIndexOfDownloadDisable);
               }

               String _tmpDownloadLinks1;
               if (_cursor.isNull(_cursorIndexOfDownloadLinks)) {
                  _tmpDownloadLinks1 = null;
               } else {
                  _tmpDownloadLinks1 = _cursor.getString(_cursorIndexOfDownloadLinks);
               }

               _tmpDownloadLinks = new StringPair(_tmpDownloadDisable, _tmpDownloadLinks1);
            }

            DeviceInfo _tmpDeviceInfo;
            // DeviceInfo depends on one column. NULL leaves it null, while any stored integer
            // builds it, with non-zero read as true.
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _tmpDeviceInfo = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               _tmpDeviceInfo = new DeviceInfo(_tmpEnabled);
            }

            AlarmSettings _tmpAlarmSettings;
            // AlarmSettings exists if any of its four calendars columns is non-NULL. The flag
            // comes last in the constructor call, even though it is read first.
            if (!_cursor.isNull(_cursorIndexOfEnabled1) || !_cursor.isNull(_cursorIndexOfRetries) || !_cursor.isNull(_cursorIndexOfColumnIndicator) || !_cursor.isNull(_cursorIndexOfEnabled2)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled1) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
               String _tmpColumnIndicator;
               if (_cursor.isNull(_cursorIndexOfColumnIndicator)) {
                  _tmpColumnIndicator = null;
               } else {
                  _tmpColumnIndicator = _cursor.getString(_cursorIndexOfColumnIndicator);
               }

               long _tmpEnabled1 = _cursor.getLong(_cursorIndexOfEnabled2);
               _tmpAlarmSettings = new AlarmSettings(_tmpRetries, _tmpEnabled1, _tmpColumnIndicator, _tmpEnabled);
            } else {
               _tmpAlarmSettings = null;
            }

            RadioConfig _tmpRadioConfig;
            // RadioConfig exists if any cities column is non-NULL. For example, a lone citiesappId
            // text gives a RadioConfig with false, zeros and that text as the last argument.
            if (!_cursor.isNull(_cursorIndexOfEnabled3) || !_cursor.isNull(_cursorIndexOfInitialDelay) || !_cursor.isNull(_cursorIndexOfTimeout) || !_cursor.isNull(_cursorIndexOfCooldown) || !_cursor.isNull(_cursorIndexOfBatchSize) || !_cursor.isNull(_cursorIndexOfTtl) || !_cursor.isNull(_cursorIndexOfMaxAge) || !_cursor.isNull(_cursorIndexOfSessionLimit) || !_cursor.isNull(_cursorIndexOfRetryCount) || !_cursor.isNull(_cursorIndexOfCategory) || !_cursor.isNull(_cursorIndexOfTag)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled3) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpInitialDelay = _cursor.getLong(_cursorIndexOfInitialDelay);
               long _tmpTimeout = _cursor.getLong(_cursorIndexOfTimeout);
               long _tmpCooldown = _cursor.getLong(_cursorIndexOfCooldown);
               int _tmpBatchSize = _cursor.getInt(_cursorIndexOfBatchSize);
               long _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
               long _tmpMaxAge = _cursor.getLong(_cursorIndexOfMaxAge);
               long _tmpSessionLimit = _cursor.getLong(_cursorIndexOfSessionLimit);
               int _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
               String _tmpCategory;
               if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
               } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
               }

               String _tmpTag;
               if (_cursor.isNull(_cursorIndexOfTag)) {
                  _tmpTag = null;
               } else {
                  _tmpTag = _cursor.getString(_cursorIndexOfTag);
               }

               _tmpRadioConfig = new RadioConfig(_tmpEnabled, _tmpInitialDelay, _tmpTimeout, _tmpCooldown, _tmpBatchSize, _tmpTtl, _tmpMaxAge, _tmpSessionLimit, _tmpRetryCount, _tmpCategory, _tmpTag);
            } else {
               _tmpRadioConfig = null;
            }

            RemoteConfig _tmpRemoteConfig;
            // RemoteConfig is null only when all its attributes columns are NULL. Otherwise the
            // float, int, long and boxed reads below fill every argument.
            if (_cursor.isNull(_cursorIndexOfEnabled4) && _cursor.isNull(_cursorIndexOfCacheTtl) && _cursor.isNull(_cursorIndexOfAllowRetry) && _cursor.isNull(_cursorIndexOfMaxAge1) && _cursor.isNull(_cursorIndexOfPollInterval) && _cursor.isNull(_cursorIndexOfThreshold) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfBatchSize1) && _cursor.isNull(_cursorIndexOfFlushDelay) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfLastSeen) && _cursor.isNull(_cursorIndexOfRetryDelay) && _cursor.isNull(_cursorIndexOfWindowSize) && _cursor.isNull(_cursorIndexOfThreshold1) && _cursor.isNull(_cursorIndexOfSampleRate) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfDebug) && _cursor.isNull(_cursorIndexOfReportDelay) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfTimeoutMs) && _cursor.isNull(_cursorIndexOfExpiry) && _cursor.isNull(_cursorIndexOfVolume) && _cursor.isNull(_cursorIndexOfNotificationId) && _cursor.isNull(_cursorIndexOfChannelId)) {
               _tmpRemoteConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled4) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpCacheTtl = _cursor.getLong(_cursorIndexOfCacheTtl);
               boolean _tmpAllowRetry;
               if (_cursor.getInt(_cursorIndexOfAllowRetry) != 0) {
                  _tmpAllowRetry = true;
               } else {
                  _tmpAllowRetry = false;
               }

               long _tmpMaxAge2 = _cursor.getLong(_cursorIndexOfMaxAge1);
               long _tmpPollInterval = _cursor.getLong(_cursorIndexOfPollInterval);
               long _tmpThreshold = _cursor.getLong(_cursorIndexOfThreshold);
               float _tmpMinTrackDuration = _cursor.getFloat(_cursorIndexOfLimit);
               int _tmpBatchSize2 = _cursor.getInt(_cursorIndexOfBatchSize1);
               long _tmpFlushDelay = _cursor.getLong(_cursorIndexOfFlushDelay);
               long _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
               // Boxed Integer and Long keep a NULL attributesnotify or attributesplayable as
               // null. The primitive fields beside them become 0 instead.
               Integer _tmpLastSeen;
               if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                  _tmpLastSeen = null;
               } else {
                  _tmpLastSeen = _cursor.getInt(_cursorIndexOfLastSeen);
               }

               Long _tmpRetryDelay;
               if (_cursor.isNull(_cursorIndexOfRetryDelay)) {
                  _tmpRetryDelay = null;
               } else {
                  _tmpRetryDelay = _cursor.getLong(_cursorIndexOfRetryDelay);
               }

               long _tmpWindowSize = _cursor.getLong(_cursorIndexOfWindowSize);
               float _tmpThreshold1 = _cursor.getFloat(_cursorIndexOfThreshold1);
               long _tmpSampleRate = _cursor.getLong(_cursorIndexOfSampleRate);
               float _tmpMaxRetries = _cursor.getFloat(_cursorIndexOfMaxRetries);
               long _tmpDebug = _cursor.getLong(_cursorIndexOfDebug);
               int _tmpReportDelay = _cursor.getInt(_cursorIndexOfReportDelay);
               boolean _tmpActive;
               if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                  _tmpActive = true;
               } else {
                  _tmpActive = false;
               }

               long _tmpTimeoutMs = _cursor.getLong(_cursorIndexOfTimeoutMs);
               long _tmpMaxCacheSize = _cursor.getLong(_cursorIndexOfExpiry);
               int _tmpOrigin = _cursor.getInt(_cursorIndexOfVolume);
               long _tmpGeoId = _cursor.getLong(_cursorIndexOfNotificationId);
               boolean _tmpVerboseLogging = _cursor.getInt(_cursorIndexOfChannelId) != 0;
               _tmpRemoteConfig = new RemoteConfig(_tmpEnabled, _tmpCacheTtl, _tmpAllowRetry, _tmpMaxAge2, _tmpPollInterval, _tmpThreshold, _tmpMinTrackDuration, _tmpBatchSize2, _tmpFlushDelay, _tmpPriority, _tmpLastSeen, _tmpRetryDelay, _tmpWindowSize, _tmpThreshold1, _tmpSampleRate, _tmpMaxRetries, _tmpDebug, _tmpReportDelay, _tmpActive, _tmpTimeoutMs, _tmpMaxCacheSize, _tmpOrigin, _tmpGeoId, _tmpVerboseLogging);
            }

            PlayerConfig _tmpPlayerConfig;
            // PlayerConfig is null only when all fourteen custom columns are NULL. customorigin is
            // read with getFloat.
            if (_cursor.isNull(_cursorIndexOfEnabled5) && _cursor.isNull(_cursorIndexOfAutoplay) && _cursor.isNull(_cursorIndexOfDelayBetweenTracks) && _cursor.isNull(_cursorIndexOfShuffle) && _cursor.isNull(_cursorIndexOfMinTrackDuration) && _cursor.isNull(_cursorIndexOfCacheSize) && _cursor.isNull(_cursorIndexOfPlayMinimumTrackDuration) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfPrev) && _cursor.isNull(_cursorIndexOfRestore) && _cursor.isNull(_cursorIndexOfHome) && _cursor.isNull(_cursorIndexOfPause) && _cursor.isNull(_cursorIndexOfError) && _cursor.isNull(_cursorIndexOfStop)) {
               _tmpPlayerConfig = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled5) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               boolean _tmpAutoplay;
               if (_cursor.getInt(_cursorIndexOfAutoplay) != 0) {
                  _tmpAutoplay = true;
               } else {
                  _tmpAutoplay = false;
               }

               long _tmpDelayBetweenTracks = _cursor.getLong(_cursorIndexOfDelayBetweenTracks);
               boolean _tmpShuffle;
               if (_cursor.getInt(_cursorIndexOfShuffle) != 0) {
                  _tmpShuffle = true;
               } else {
                  _tmpShuffle = false;
               }

               long _tmpMinTrackDuration1 = _cursor.getLong(_cursorIndexOfMinTrackDuration);
               long _tmpCacheSize = _cursor.getLong(_cursorIndexOfCacheSize);
               long _tmpPlayMinimumTrackDuration = _cursor.getLong(_cursorIndexOfPlayMinimumTrackDuration);
               int _tmpNext = _cursor.getInt(_cursorIndexOfNext);
               long _tmpPrev = _cursor.getLong(_cursorIndexOfPrev);
               int _tmpRestore = _cursor.getInt(_cursorIndexOfRestore);
               float _tmpHome = _cursor.getFloat(_cursorIndexOfHome);
               long _tmpPause = _cursor.getLong(_cursorIndexOfPause);
               String _tmpError;
               if (_cursor.isNull(_cursorIndexOfError)) {
                  _tmpError = null;
               } else {
                  _tmpError = _cursor.getString(_cursorIndexOfError);
               }

               long _tmpStop = _cursor.getLong(_cursorIndexOfStop);
               _tmpPlayerConfig = new PlayerConfig(_tmpEnabled, _tmpAutoplay, _tmpDelayBetweenTracks, _tmpShuffle, _tmpMinTrackDuration1, _tmpCacheSize, _tmpPlayMinimumTrackDuration, _tmpNext, _tmpPrev, _tmpRestore, _tmpHome, _tmpPause, _tmpError, _tmpStop);
            }

            RemoteConfigValues _tmpRemoteConfigValues;
            // RemoteConfigValues appears when any of its seven programming columns is non-NULL.
            // programmingmodel is read as int and programmingsports as long.
            if (!_cursor.isNull(_cursorIndexOfEnabled6) || !_cursor.isNull(_cursorIndexOfPollIntervalMs) || !_cursor.isNull(_cursorIndexOfVerboseLogging) || !_cursor.isNull(_cursorIndexOfOrigin) || !_cursor.isNull(_cursorIndexOfGeoId) || !_cursor.isNull(_cursorIndexOfMaxCacheSize) || !_cursor.isNull(_cursorIndexOfMaxCacheExpiry)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled6) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpPollIntervalMs = _cursor.getLong(_cursorIndexOfPollIntervalMs);
               boolean _tmpVerboseLogging;
               if (_cursor.getInt(_cursorIndexOfVerboseLogging) != 0) {
                  _tmpVerboseLogging = true;
               } else {
                  _tmpVerboseLogging = false;
               }

               int _tmpRetryCount3 = _cursor.getInt(_cursorIndexOfOrigin);
               long _tmpTimeoutMs2 = _cursor.getLong(_cursorIndexOfGeoId);
               boolean _tmpMaxCacheSize;
               if (_cursor.getInt(_cursorIndexOfMaxCacheSize) != 0) {
                  _tmpMaxCacheSize = true;
               } else {
                  _tmpMaxCacheSize = false;
               }

               boolean _tmpMaxCacheExpiry;
               if (_cursor.getInt(_cursorIndexOfMaxCacheExpiry) != 0) {
                  _tmpMaxCacheExpiry = true;
               } else {
                  _tmpMaxCacheExpiry = false;
               }

               _tmpRemoteConfigValues = new RemoteConfigValues(_tmpEnabled, _tmpPollIntervalMs, _tmpVerboseLogging, _tmpRetryCount3, _tmpTimeoutMs2, _tmpMaxCacheSize, _tmpMaxCacheExpiry);
            } else {
               _tmpRemoteConfigValues = null;
            }

            MessageSettings _tmpMessageSettings;
            // MessageSettings is built when any of its three message columns is non-NULL. A NULL
            // long inside it reads as 0.
            if (!_cursor.isNull(_cursorIndexOfEnabled7) || !_cursor.isNull(_cursorIndexOfDisconnectedAt) || !_cursor.isNull(_cursorIndexOfReminderAt)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled7) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpDisconnectedAt = _cursor.getLong(_cursorIndexOfDisconnectedAt);
               long _tmpReminderAt = _cursor.getLong(_cursorIndexOfReminderAt);
               _tmpMessageSettings = new MessageSettings(_tmpEnabled, _tmpDisconnectedAt, _tmpReminderAt);
            } else {
               _tmpMessageSettings = null;
            }

            AwardSettings _tmpAwardSettings;
            // AwardSettings is built when any award column is non-NULL. Only awarderror_domain
            // keeps a NULL as null.
            if (!_cursor.isNull(_cursorIndexOfEnabled8) || !_cursor.isNull(_cursorIndexOfSoundWatermark) || !_cursor.isNull(_cursorIndexOfSoundWatermark1) || !_cursor.isNull(_cursorIndexOfSoundWatermarkKey) || !_cursor.isNull(_cursorIndexOfSoundFft) || !_cursor.isNull(_cursorIndexOfSoundContentHash) || !_cursor.isNull(_cursorIndexOfSoundFingerprint) || !_cursor.isNull(_cursorIndexOfSoundLevelDbfs) || !_cursor.isNull(_cursorIndexOfSoundAgc) || !_cursor.isNull(_cursorIndexOfSoundTimbreBrightness) || !_cursor.isNull(_cursorIndexOfSoundVibrato) || !_cursor.isNull(_cursorIndexOfSoundTempo) || !_cursor.isNull(_cursorIndexOfSoundLoudness) || !_cursor.isNull(_cursorIndexOfSoundSilence) || !_cursor.isNull(_cursorIndexOfSoundSpectrumHigh) || !_cursor.isNull(_cursorIndexOfSoundSpectrumMid) || !_cursor.isNull(_cursorIndexOfSoundSpectrumLow) || !_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled8) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               long _tmpSoundWatermark = _cursor.getLong(_cursorIndexOfSoundWatermark);
               boolean _tmpSoundWatermark1;
               if (_cursor.getInt(_cursorIndexOfSoundWatermark1) != 0) {
                  _tmpSoundWatermark1 = true;
               } else {
                  _tmpSoundWatermark1 = false;
               }

               long _tmpSoundWatermarkKey = _cursor.getLong(_cursorIndexOfSoundWatermarkKey);
               long _tmpSoundFft = _cursor.getLong(_cursorIndexOfSoundFft);
               long _tmpSoundContentHash = _cursor.getLong(_cursorIndexOfSoundContentHash);
               long _tmpSoundFingerprint = _cursor.getLong(_cursorIndexOfSoundFingerprint);
               long _tmpSoundLevelDbfs = _cursor.getLong(_cursorIndexOfSoundLevelDbfs);
               long _tmpSoundAgc = _cursor.getLong(_cursorIndexOfSoundAgc);
               long _tmpSoundTimbreBrightness = _cursor.getLong(_cursorIndexOfSoundTimbreBrightness);
               long _tmpSoundVibrato = _cursor.getLong(_cursorIndexOfSoundVibrato);
               long _tmpSoundTempo = _cursor.getLong(_cursorIndexOfSoundTempo);
               long _tmpSoundLoudness = _cursor.getLong(_cursorIndexOfSoundLoudness);
               long _tmpSoundSilence = _cursor.getLong(_cursorIndexOfSoundSilence);
               long _tmpSoundSpectrumHigh = _cursor.getLong(_cursorIndexOfSoundSpectrumHigh);
               long _tmpSoundSpectrumMid = _cursor.getLong(_cursorIndexOfSoundSpectrumMid);
               long _tmpSoundSpectrumLow = _cursor.getLong(_cursorIndexOfSoundSpectrumLow);
               String _tmpSoundElevatedFreqPeaks;
               if (_cursor.isNull(_cursorIndexOfSoundElevatedFreqPeaks)) {
                  _tmpSoundElevatedFreqPeaks = null;
               } else {
                  _tmpSoundElevatedFreqPeaks = _cursor.getString(_cursorIndexOfSoundElevatedFreqPeaks);
               }

               _tmpAwardSettings = new AwardSettings(_tmpEnabled, _tmpSoundWatermark, _tmpSoundWatermark1, _tmpSoundWatermarkKey, _tmpSoundFft, _tmpSoundContentHash, _tmpSoundFingerprint, _tmpSoundLevelDbfs, _tmpSoundAgc, _tmpSoundTimbreBrightness, _tmpSoundVibrato, _tmpSoundTempo, _tmpSoundLoudness, _tmpSoundSilence, _tmpSoundSpectrumHigh, _tmpSoundSpectrumMid, _tmpSoundSpectrumLow, _tmpSoundElevatedFreqPeaks);
            } else {
               _tmpAwardSettings = null;
            }

            ConfigSnapshot _tmpConfigSnapshot;
            // ConfigSnapshot is skipped only if its flag and all three swing strings are NULL.
            if (_cursor.isNull(_cursorIndexOfEnabled9) && _cursor.isNull(_cursorIndexOfTargetStation) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfActions)) {
               _tmpConfigSnapshot = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled9) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               String _tmpTargetStation;
               if (_cursor.isNull(_cursorIndexOfTargetStation)) {
                  _tmpTargetStation = null;
               } else {
                  _tmpTargetStation = _cursor.getString(_cursorIndexOfTargetStation);
               }

               String _tmpLabel;
               if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpLabel = null;
               } else {
                  _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
               }

               String _tmpActions;
               if (_cursor.isNull(_cursorIndexOfActions)) {
                  _tmpActions = null;
               } else {
                  _tmpActions = _cursor.getString(_cursorIndexOfActions);
               }

               _tmpConfigSnapshot = new ConfigSnapshot(_tmpEnabled, _tmpTargetStation, _tmpLabel, _tmpActions);
            }

            CacheSettings _tmpCacheSettings;
            // CacheSettings is skipped only if all fourteen circuit columns are NULL. Otherwise
            // the int, double, long and flag reads fill its arguments.
            if (_cursor.isNull(_cursorIndexOfEnabled10) && _cursor.isNull(_cursorIndexOfRetryCount1) && _cursor.isNull(_cursorIndexOfDebug1) && _cursor.isNull(_cursorIndexOfReportDelay1) && _cursor.isNull(_cursorIndexOfVerboseLogging1) && _cursor.isNull(_cursorIndexOfApiTimeoutSeconds) && _cursor.isNull(_cursorIndexOfActiveStreamRefreshInterval) && _cursor.isNull(_cursorIndexOfAlbumArtPrefetchLimit) && _cursor.isNull(_cursorIndexOfFormatPriority) && _cursor.isNull(_cursorIndexOfBatchSize2) && _cursor.isNull(_cursorIndexOfItemTtl) && _cursor.isNull(_cursorIndexOfSessionLimit1) && _cursor.isNull(_cursorIndexOfRetryCount2) && _cursor.isNull(_cursorIndexOfCategory1)) {
               _tmpCacheSettings = null;
            } else {
               boolean _tmpEnabled;
               if (_cursor.getInt(_cursorIndexOfEnabled10) != 0) {
                  _tmpEnabled = true;
               } else {
                  _tmpEnabled = false;
               }

               int _tmpRetryCount4 = _cursor.getInt(_cursorIndexOfRetryCount1);
               int _tmpDebug2 = _cursor.getInt(_cursorIndexOfDebug1);
               int _tmpReportDelay2 = _cursor.getInt(_cursorIndexOfReportDelay1);
               int _tmpVerboseLogging2 = _cursor.getInt(_cursorIndexOfVerboseLogging1);
               double _tmpApiTimeoutSeconds = _cursor.getDouble(_cursorIndexOfApiTimeoutSeconds);
               long _tmpActiveStreamRefreshInterval = _cursor.getLong(_cursorIndexOfActiveStreamRefreshInterval);
               int _tmpAlbumArtPrefetchLimit = _cursor.getInt(_cursorIndexOfAlbumArtPrefetchLimit);
               double _tmpFormatPriority = _cursor.getDouble(_cursorIndexOfFormatPriority);
               boolean _tmpVerboseLogging3;
               if (_cursor.getInt(_cursorIndexOfBatchSize2) != 0) {
                  _tmpVerboseLogging3 = true;
               } else {
                  _tmpVerboseLogging3 = false;
               }

               int _tmpItemTtl = _cursor.getInt(_cursorIndexOfItemTtl);
               double _tmpSessionLimit1 = _cursor.getDouble(_cursorIndexOfSessionLimit1);
               double _tmpBatchSize3 = _cursor.getDouble(_cursorIndexOfRetryCount2);
               long _tmpCacheSizeLimit = _cursor.getLong(_cursorIndexOfCategory1);
               _tmpCacheSettings = new CacheSettings(_tmpEnabled, _tmpRetryCount4, _tmpDebug2, _tmpReportDelay2, _tmpVerboseLogging2, _tmpApiTimeoutSeconds, _tmpActiveStreamRefreshInterval, _tmpAlbumArtPrefetchLimit, _tmpFormatPriority, _tmpVerboseLogging3, _tmpItemTtl, _tmpSessionLimit1, _tmpBatchSize3, _tmpCacheSizeLimit);
            }

            // Same assembly as in the other read methods: two longs, a string, the pair, then the
            // ten groups in fixed order.
            result = new SessionEvent(_tmpActionAlarmNotificationDismiss, _tmpAddEventReminder, _tmpAddProgramReminder, _tmpDownloadLinks, _tmpDeviceInfo, _tmpAlarmSettings, _tmpRadioConfig, _tmpRemoteConfig, _tmpPlayerConfig, _tmpRemoteConfigValues, _tmpMessageSettings, _tmpAwardSettings, _tmpConfigSnapshot, _tmpCacheSettings);
         } else {
            // Reached only when the table has no rows, since any row has some distance to the
            // target.
            result = null;
         }
      } finally {
         // Cursor and pooled query are returned on every path before the result leaves the method.
         _cursor.close();
         _statement.release();
      }

      return result;
   }
}
