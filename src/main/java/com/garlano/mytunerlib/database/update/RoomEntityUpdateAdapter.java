/*
 * Updates rows in ten Room tables through one adapter class. The integer entityType picks both the
 * SQL text and the code that binds values to it. Room compiles the string returned by createQuery
 * into a statement, then calls bind once for each entity being updated. The two switches must
 * therefore stay in step: each placeholder index written in bind fills the column at the same
 * position in the matching query. Every query sets the key column and then matches on it again in
 * the WHERE clause, which is why each branch binds the id twice.
 */
package com.garlano.mytunerlib.database.update;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mytunerlib.TunesDatabase_Impl;
import com.garlano.mytunerlib.audio.DubRecord;
import com.garlano.mytunerlib.catalog.CellRecord;
import com.garlano.mytunerlib.catalog.model.ScheduledRecord;
import com.garlano.mytunerlib.catalog.model.StreamRecord;
import com.garlano.mytunerlib.catalog.model.sort.EqualizerRecord;
import com.garlano.mytunerlib.catalog.model.sort.HomeScreenRecord;
import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord;
import com.garlano.mytunerlib.database.dao.converters.CircuitHolder;
import com.garlano.mytunerlib.database.dao.converters.entities.sequence.SequenceHolder;
import com.garlano.mytunerlib.dub.DubHolder;
import com.garlano.mytunerlib.navigation.data.NavigationRecord;
import com.garlano.mytunerlib.navigation.data.PlaylistHolder;
import com.garlano.mytunerlib.storage.holder.EqualizerHolder;
import com.garlano.mytunerlib.storage.holder.TrafficHolder;
import com.garlano.mytunerlib.dao.suppress.SuppressDatabaseTables;
import com.garlano.mytunerlib.dao.radio.RadioHolder;
import com.garlano.mytunerlib.storage.holder.tables.radio.exceptions.ExceptionHolder;
import com.garlano.mytunerlib.sync.PushTokenRecord;
import com.garlano.mytunerlib.sync.records.EventRecord;
import com.garlano.player.playlist.parser.ParserHolder;

import kotlin.collections.n;

/**
 * Room update adapter shared by several tables; entityType selects the entity
 * that is bound and the UPDATE statement that is used.
 */
public final class RoomEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * Set once in the constructor. Values 0 to 8 each select one table, and any other value,
     * negative ones included, selects the suppress table in both switches.
     */
    public final int entityType;

    /**
     * Each bind branch downcasts this to a holder type specific to that branch. If the holder does
     * not match entityType, the cast throws ClassCastException at that point, after the earlier
     * indexes in that branch are already bound.
     */
    public final ParserHolder holder;

    /**
     * The database goes to Room's base class, which uses it to acquire and release the compiled
     * statement. entityType and holder are stored as given and, being final, never change
     * afterwards.
     */
    public RoomEntityUpdateAdapter(ParserHolder parserHolder, TunesDatabase_Impl database, int entityType) {
        super(database);
        this.entityType = entityType;
        this.holder = parserHolder;
    }

    /**
     * The object must be of the record class cast at the top of the chosen branch, or that first
     * line throws ClassCastException. Nullable text and boxed numeric fields are bound with
     * bindNull when absent, while primitive fields are bound directly.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.entityType) {
            case 0: {
                HomeScreenRecord streamPodcastRecord = (HomeScreenRecord) obj;
                long id = streamPodcastRecord.id;
                // Index 1 rewrites the key column with its own value, and index 9 feeds the WHERE
                // clause. With id 42 the statement sets action_alarm_notification_dismiss = 42
                // WHERE action_alarm_notification_dismiss = 42, so the key stays the same and only
                // the row with id 42 can change.
                statement.bindLong(1, id);
                statement.bindLong(2, streamPodcastRecord.sansSerifMedium);
                String filterSelectedOrigin = streamPodcastRecord.filterSelectedOrigin;
                // A null string becomes SQL NULL rather than the text "null" or an empty string,
                // so the column must allow NULL.
                if (filterSelectedOrigin == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, filterSelectedOrigin);
                }
                statement.bindLong(4, streamPodcastRecord.genreId);
                statement.bindLong(5, streamPodcastRecord.addEventReminder);
                String addProgramReminder = streamPodcastRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, addProgramReminder);
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                statement.bindLong(7, (long) (streamPodcastRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((CircuitUpdateHolder) this.holder).converter;
                // Only the numeric value field of imageId is bound, so imageId must not be null,
                // or this line throws NullPointerException.
                statement.bindLong(8, streamPodcastRecord.imageId.value);
                statement.bindLong(9, id);
                return;
            }
            case 1: {
                // The circuit table has no filter_selected_origin, genre_id, hardware_model or
                // image_id columns. Its seven SET columns end with add_program_reminder, so the
                // key for the WHERE clause lands at index 8.
                ScheduledRecord streamRecord = (ScheduledRecord) obj;
                long id = streamRecord.id;
                statement.bindLong(1, id);
                statement.bindLong(2, streamRecord.problem);
                statement.bindLong(3, streamRecord.addEventReminder);
                com.google.android.material.shape.e converter = ((CircuitHolder) this.holder).converter;
                // computed is stored as its integer value field and sits at index 4, between
                // add_event_reminder and team_name, as in the circuit query.
                statement.bindLong(4, streamRecord.computed.value);
                String teamName = streamRecord.teamName;
                if (teamName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, teamName);
                }
                String stopped = streamRecord.stopped;
                if (stopped == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stopped);
                }
                String addProgramReminder = streamRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, addProgramReminder);
                }
                statement.bindLong(8, id);
                return;
            }
            case 2: {
                CellRecord streamErrorRecord = (CellRecord) obj;
                // The widest binding in the class: thirteen SET columns plus the WHERE key, so the
                // last index here is 14.
                long id = streamErrorRecord.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = streamErrorRecord.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, streamErrorRecord.genreId);
                String addProgramReminder = streamErrorRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, addProgramReminder);
                }
                String identify = streamErrorRecord.identify;
                if (identify == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, identify);
                }
                // Boxed Long and Integer fields tell a missing value apart from zero. Null becomes
                // SQL NULL, while 0 is stored as 0.
                Long inserted = streamErrorRecord.inserted;
                if (inserted == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, inserted);
                }
                Integer integrity = streamErrorRecord.integrity;
                if (integrity == null) {
                    statement.bindNull(7);
                } else {
                    // intValue is widened to long for bindLong, so negative values keep their
                    // sign.
                    statement.bindLong(7, integrity.intValue());
                }
                Integer production = streamErrorRecord.production;
                if (production == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, production.intValue());
                }
                String retail = streamErrorRecord.retail;
                if (retail == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, retail);
                }
                String yesterday = streamErrorRecord.yesterday;
                if (yesterday == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, yesterday);
                }
                // add_event_reminder comes after yesterday in the sequence query, unlike most
                // other tables where it follows genre_id, so it binds at index 11 here.
                statement.bindLong(11, streamErrorRecord.addEventReminder);
                statement.bindLong(12, (long) (streamErrorRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((SequenceHolder) this.holder).converter;
                statement.bindLong(13, streamErrorRecord.imageId.value);
                statement.bindLong(14, id);
                return;
            }
            case 3: {
                NavigationRecord streamPlayedRecord = (NavigationRecord) obj;
                long id = streamPlayedRecord.id;
                statement.bindLong(1, id);
                statement.bindLong(2, streamPlayedRecord.changed);
                com.google.firebase.perf.logging.b converter = ((PlaylistHolder) this.holder).converter;
                // The address field is passed through this call, with a comma as one argument, to
                // produce the text stored in the address column. If the call returns null, the
                // column is set to NULL.
                String address = n.J0(streamPlayedRecord.address, ",", null, null, null, 62);
                if (address == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, address);
                }
                // burst and add_event_reminder are primitives and are bound without null checks at
                // indexes 4 and 5.
                statement.bindLong(4, streamPlayedRecord.burst);
                statement.bindLong(5, streamPlayedRecord.addEventReminder);
                String addProgramReminder = streamPlayedRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, addProgramReminder);
                }
                statement.bindLong(7, id);
                return;
            }
            case 4: {
                // The dub table shares the home-screen-style columns but has no sans_serif_medium.
                // It adds airplay after image_id, so the key moves to index 9.
                DubRecord streamKindRecord = (DubRecord) obj;
                long id = streamKindRecord.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = streamKindRecord.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, streamKindRecord.genreId);
                statement.bindLong(4, streamKindRecord.addEventReminder);
                String addProgramReminder = streamKindRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, addProgramReminder);
                }
                statement.bindLong(6, (long) (streamKindRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((DubHolder) this.holder).converter;
                statement.bindLong(7, streamKindRecord.imageId.value);
                // airplay is turned into text by this call before binding, and a null result
                // stores NULL in the airplay column.
                String serializedAirplay = com.google.firebase.perf.logging.b.x(streamKindRecord.airplay);
                if (serializedAirplay == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, serializedAirplay);
                }
                statement.bindLong(9, id);
                return;
            }
            case 5: {
                // In the equalizer query add_program_reminder, artwork and ignore come before
                // add_event_reminder, so these string fields take indexes 4 to 6.
                EqualizerRecord streamMetadataRecord = (EqualizerRecord) obj;
                long id = streamMetadataRecord.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = streamMetadataRecord.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, streamMetadataRecord.genreId);
                String addProgramReminder = streamMetadataRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, addProgramReminder);
                }
                String artwork = streamMetadataRecord.artwork;
                if (artwork == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, artwork);
                }
                String ignore = streamMetadataRecord.ignore;
                if (ignore == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, ignore);
                }
                statement.bindLong(7, streamMetadataRecord.addEventReminder);
                statement.bindLong(8, (long) (streamMetadataRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((EqualizerHolder) this.holder).converter;
                statement.bindLong(9, streamMetadataRecord.imageId.value);
                // share is bound last at index 10, after image_id, matching its position at the
                // end of the equalizer SET list. The key then takes index 11.
                String share = streamMetadataRecord.share;
                if (share == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, share);
                }
                statement.bindLong(11, id);
                return;
            }
            case 6: {
                // Same layout as dub without airplay, so the WHERE key moves from index 9 to 8.
                TrafficRecord streamLCPRecord = (TrafficRecord) obj;
                long id = streamLCPRecord.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = streamLCPRecord.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, streamLCPRecord.genreId);
                statement.bindLong(4, streamLCPRecord.addEventReminder);
                String addProgramReminder = streamLCPRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, addProgramReminder);
                }
                statement.bindLong(6, (long) (streamLCPRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((TrafficHolder) this.holder).converter;
                statement.bindLong(7, streamLCPRecord.imageId.value);
                statement.bindLong(8, id);
                return;
            }
            case 7: {
                // The radio table places sleep and preferences at indexes 4 and 5, between
                // genre_id and add_event_reminder, as its query lists them.
                EventRecord streamAdRecord = (EventRecord) obj;
                long id = streamAdRecord.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = streamAdRecord.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, streamAdRecord.genreId);
                String sleep = streamAdRecord.sleep;
                if (sleep == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sleep);
                }
                String preferences = streamAdRecord.preferences;
                if (preferences == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, preferences);
                }
                statement.bindLong(6, streamAdRecord.addEventReminder);
                String addProgramReminder = streamAdRecord.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, addProgramReminder);
                }
                statement.bindLong(8, (long) (streamAdRecord.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((RadioHolder) this.holder).converter;
                statement.bindLong(9, streamAdRecord.imageId.value);
                statement.bindLong(10, id);
                return;
            }
            case 8: {
                StreamRecord streamRecord2 = (StreamRecord) obj;
                long id = streamRecord2.id;
                statement.bindLong(1, id);
                // In the exceptions query backups comes before filter_selected_origin, so every
                // following index is one higher than in the traffic branch.
                String backups = streamRecord2.backups;
                if (backups == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, backups);
                }
                String filterSelectedOrigin = streamRecord2.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, filterSelectedOrigin);
                }
                statement.bindLong(4, streamRecord2.genreId);
                statement.bindLong(5, streamRecord2.addEventReminder);
                String addProgramReminder = streamRecord2.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, addProgramReminder);
                }
                statement.bindLong(7, (long) (streamRecord2.hardwareModel ? 1 : 0));
                io.valnetra.c converter = ((ExceptionHolder) this.holder).converter;
                statement.bindLong(8, streamRecord2.imageId.value);
                // times and errorDomain take indexes 9 and 10, after image_id, following the order
                // of the exceptions query. times must not be null for the same reason as imageId.
                statement.bindLong(9, streamRecord2.times.value);
                statement.bindLong(10, streamRecord2.errorDomain);
                statement.bindLong(11, id);
                return;
            }
            default: {
                // Any entityType outside 0 to 8 lands here, so this branch serves the suppress
                // table and expects a PushTokenRecord.
                PushTokenRecord radioTableEntity = (PushTokenRecord) obj;
                long id = radioTableEntity.id;
                statement.bindLong(1, id);
                String filterSelectedOrigin = radioTableEntity.filterSelectedOrigin;
                if (filterSelectedOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, filterSelectedOrigin);
                }
                statement.bindLong(3, radioTableEntity.genreId);
                com.google.android.material.shape.e converter = ((SuppressDatabaseTables) this.holder).converter;
                // breach_report is bound at index 4, before add_event_reminder, matching its place
                // in the suppress query.
                statement.bindLong(4, radioTableEntity.breachReport.value);
                statement.bindLong(5, radioTableEntity.addEventReminder);
                String addProgramReminder = radioTableEntity.addProgramReminder;
                if (addProgramReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, addProgramReminder);
                }
                statement.bindLong(7, (long) (radioTableEntity.hardwareModel ? 1 : 0));
                statement.bindLong(8, radioTableEntity.imageId.value);
                statement.bindLong(9, id);
                return;
            }
        }
    }

    /**
     * Room calls this to get the SQL it compiles once and reuses for each bind. UPDATE OR ABORT
     * makes SQLite abort the current statement on a constraint violation, undo that statement's
     * changes and report the error. Every query has exactly as many placeholders as the bind
     * branch for the same entityType has indexes.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The default here mirrors the default in bind, so both resolve an out-of-range entityType
        // to the suppress table and stay consistent with each other.
        switch (this.entityType) {
            case 0:
                return "UPDATE OR ABORT `home_screen` SET `action_alarm_notification_dismiss` = ?,`sans_serif_medium` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 1:
                return "UPDATE OR ABORT `circuit` SET `action_alarm_notification_dismiss` = ?,`problem` = ?,`add_event_reminder` = ?,`computed` = ?,`team_name` = ?,`stopped` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 2:
                // Placeholders 1 to 13 follow the same column order as the sequence branch of
                // bind, and the fourteenth is the key in the WHERE clause.
                return "UPDATE OR ABORT `sequence` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_program_reminder` = ?,`identify` = ?,`inserted` = ?,`integrity` = ?,`production` = ?,`retail` = ?,`yesterday` = ?,`add_event_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 3:
                return "UPDATE OR ABORT `navigation` SET `action_alarm_notification_dismiss` = ?,`changed` = ?,`address` = ?,`burst` = ?,`add_event_reminder` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 4:
                return "UPDATE OR ABORT `dub` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`airplay` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 5:
                return "UPDATE OR ABORT `equalizer` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_program_reminder` = ?,`artwork` = ?,`ignore` = ?,`add_event_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`share` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 6:
                return "UPDATE OR ABORT `traffic` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 7:
                return "UPDATE OR ABORT `radio` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`sleep` = ?,`preferences` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?";
            case 8:
                // Eleven placeholders: ten SET columns ending with times and error_domain, then
                // the key, matching indexes 1 to 11 in the exceptions branch.
                return "UPDATE OR ABORT `exceptions` SET `action_alarm_notification_dismiss` = ?,`backups` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`times` = ?,`error_domain` = ? WHERE `action_alarm_notification_dismiss` = ?";
            default:
                return "UPDATE OR ABORT `suppress` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`breach_report` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?";
        }
    }
}
