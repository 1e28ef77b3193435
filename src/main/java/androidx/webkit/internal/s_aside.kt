// Moved aside from s.kt, unchanged, and left out of the build: the pieces of the first commit's
// s.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 17-21
import androidx.media3.common.C
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspUdpUnsupportedTransportException
import androidx.media3.exoplayer.source.Z
import androidx.profileinstaller.ProfileInstallReceiver
// lines 31-73
import com.garlano.mytunerlib.TunesDatabase
import com.garlano.mytunerlib.TunesDatabase_Impl
import com.garlano.mytunerlib.catalog.GroupedCastingDao_Impl
import com.garlano.mytunerlib.catalog.dao.CategoryDao_Impl
import com.garlano.mytunerlib.catalog.dao.StationDao_Impl
import com.garlano.mytunerlib.content.PreferenceTable
import com.garlano.mytunerlib.content.model.EqualizerTable
import com.garlano.mytunerlib.content.model.TrackTable
import com.garlano.mytunerlib.content.model.query.tables.AlbumTable
import com.garlano.mytunerlib.content.model.query.tables.GenreTable
import com.garlano.mytunerlib.content.model.query.tables.radio.RadioTable
import com.garlano.mytunerlib.data.local.LibraryTable
import com.garlano.mytunerlib.data.local.cache.LibraryEntryTable
import com.garlano.mytunerlib.database.access.TableAccess
import com.garlano.mytunerlib.db.GenreDao_Impl
import com.garlano.mytunerlib.db.entities.stations.StationTable
import com.garlano.mytunerlib.db.entities.stations.casting.grouped.GroupedCastingTable
import com.garlano.mytunerlib.db.room.dao.EqualizerDao_Impl
import com.garlano.mytunerlib.db.room.dao.user.prefs.PreferenceDao_Impl
import com.garlano.mytunerlib.library.LibraryDao_Impl
import com.garlano.mytunerlib.library.local.repository.DaoRepository
import com.garlano.mytunerlib.library.local.repository.LibraryEntryDao_Impl
import com.garlano.mytunerlib.navigation.CategoryTable
import com.garlano.mytunerlib.navigation.FavoriteTable
import com.garlano.mytunerlib.navigation.QueueEntryTable
import com.garlano.mytunerlib.navigation.items.QueueTable
import com.garlano.mytunerlib.navigation.items.SubcategoryTable
import com.garlano.mytunerlib.navigation.items.tables.DatabaseTable
import com.garlano.mytunerlib.playback.history.PlaybackDao_Impl
import com.garlano.mytunerlib.playback.history.PlaybackTable
import com.garlano.mytunerlib.playback.history.PositionHistoryTable
import com.garlano.mytunerlib.queue.QueueEntryDao_Impl
import com.garlano.mytunerlib.repository.room.wrappers.TableRepository
import com.garlano.mytunerlib.shows.PodcastTable
import com.garlano.mytunerlib.shows.playlists.PlaylistTable
import com.garlano.mytunerlib.sources.ServiceTable
import com.garlano.mytunerlib.storage.dao.AlbumDao_Impl
import com.garlano.mytunerlib.storage.dao.RadioDao_Impl
import com.garlano.mytunerlib.storage.dao.podcasts.PodcastDao_Impl
import com.garlano.mytunerlib.storage.dao.podcasts.lists.PlaylistDao_Impl
import com.garlano.mytunerlib.storage.dao.podcasts.lists.tracks.TrackDao_Impl
import com.garlano.mytunerlib.streaming.ServiceDao_Impl
import com.tordato.countryradios.CountryRadiosApplication
// lines 79-85
import com.obrazo.sdk.utils.location.LocationCallback
import com.criteo.publisher.model.CdbResponseSlot
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.gms.internal.play_billing.zzco
import com.google.common.collect.J
// lines 87-91
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.net.BindException
import java.util.Collections
// lines 97-104

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import timber.log.Timber
// lines 109-115
class s : WebMessageListenerBoundaryInterface, androidx.datastore.core.b<Any?>,
    androidx.media3.exoplayer.hls.j, androidx.media3.exoplayer.upstream.o<androidx.media3.exoplayer.upstream.r>, Z,
    androidx.media3.extractor.text.e, androidx.profileinstaller.a_2, com.google.common.util.concurrent.k<Any?>,
    PlayableItemListener, com.bumptech.glide.load.model.q<Any?, Any?>, LocationCallback,
    com.criteo.publisher.a_2, com.criteo.publisher.privacy.gdpr.a_2, AdViewParentApi,
    com.google.ads.mediation.facebook.rtb.b,
    com.google.android.exoplayer2.upstream.x<com.google.android.exoplayer2.upstream.z> {
// lines 188-644
    fun A(): DaoRepository {
        val database = b_4 as TunesDatabase_Impl
        val equalizerDao: EqualizerDao_Impl
        if (database.equalizerDao != null) {
            equalizerDao = database.equalizerDao
        } else {
            // The lock is taken on the database and the field is checked again inside. Two racing
            // callers then still create only one DAO, and later calls skip the lock. The
            // repository wrapper is new on every call; only the DAO is cached.
            synchronized(database) {
                if (database.equalizerDao == null) {
                    database.equalizerDao = EqualizerDao_Impl(database)
                }
                equalizerDao = database.equalizerDao
            }
        }
        return DaoRepository(equalizerDao)
    }

    /**
     * With no else branch this only compiles while the cases cover every DatabaseTable subtype, so
     * a new subtype needs a branch here. CategoryTable and SubcategoryTable share x().
     */
    fun B(table: DatabaseTable): TableAccess? = when (table) {
        is CategoryTable -> x()
        is EqualizerTable -> A()
        is PlaybackTable -> t()
        is QueueTable -> (b_4 as TunesDatabase).queueDao
        is PositionHistoryTable -> (b_4 as TunesDatabase).positionHistoryDao
        is SubcategoryTable -> x()
        is FavoriteTable -> I()
        is QueueEntryTable -> y()
        is StationTable -> H()
        is GroupedCastingTable -> J()
        is GenreTable -> {
            val database = b_4 as TunesDatabase_Impl
            val genreDao: GenreDao_Impl
            if (database.genreDao != null) {
                genreDao = database.genreDao
            } else {
                synchronized(database) {
                    if (database.genreDao == null) {
                        database.genreDao = GenreDao_Impl(database)
                    }
                    genreDao = database.genreDao
                }
            }
            TableRepository(genreDao)
        }
        is PreferenceTable -> v()
        is TrackTable -> u()
        is AlbumTable -> D()
        is ServiceTable -> F()
        is RadioTable -> E()
        is PodcastTable -> G()
        is PlaylistTable -> {
            val database = b_4 as TunesDatabase_Impl
            val playlistDao: PlaylistDao_Impl
            if (database.playlistDao != null) {
                playlistDao = database.playlistDao
            } else {
                synchronized(database) {
                    if (database.playlistDao == null) {
                        database.playlistDao = PlaylistDao_Impl(database)
                    }
                    playlistDao = database.playlistDao
                }
            }
            TableRepository(playlistDao)
        }
        is LibraryEntryTable -> z()
        is LibraryTable -> r()
    }

    // Empties every table of the database.
    fun C() {
        // These deletes are not wrapped in a transaction here. If one throws, the tables before it
        // are already empty and the ones after it keep their rows.
        I().dao.deleteAll()
        x().dao.deleteAll()
        H().dao.deleteAll()
        J().dao.deleteAll()
        u().dao.deleteAll()
        val database = b_4 as TunesDatabase_Impl
        val playlistDao: PlaylistDao_Impl
        if (database.playlistDao != null) {
            playlistDao = database.playlistDao
        } else {
            synchronized(database) {
                if (database.playlistDao == null) {
                    database.playlistDao = PlaylistDao_Impl(database)
                }
                playlistDao = database.playlistDao
            }
        }
        playlistDao.deleteAll()
        v().dao.deleteAll()
        G().dao.deleteAll()
        D().dao.deleteAll()
        E().dao.deleteAll()
        A().dao.deleteAll()
        val genreDatabase = b_4 as TunesDatabase_Impl
        val genreDao: GenreDao_Impl
        if (genreDatabase.genreDao != null) {
            genreDao = genreDatabase.genreDao
        } else {
            synchronized(genreDatabase) {
                if (genreDatabase.genreDao == null) {
                    genreDatabase.genreDao = GenreDao_Impl(genreDatabase)
                }
                genreDao = genreDatabase.genreDao
            }
        }
        genreDao.deleteAll()
        y().dao.deleteAll()
        F().dao.deleteAll()
        t().deleteAll()
        (b_4 as TunesDatabase).queueDao.deleteAll()
        (b_4 as TunesDatabase).positionHistoryDao.deleteAll()
        z().dao.deleteAll()
        r().dao.deleteAll()
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getEventTime(index: Int): Long {
        // getEventTimeCount is 1, so only index 0 is valid, and that single event is at time 0.
        androidx.media3.common.util.a_2.b(index == 0)
        return 0L
    }

    /**
     * From time 0 on, the whole list in b_4 is shown. Before 0 the result is empty. A b_4 that is
     * not a List throws here.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        return if (timeUs >= 0) b_4 as List<Any?> else Collections.emptyList<Any?>()
    }

    /**
     * A negative time comes before the only event, so its index 0 is next. At or after 0 there is
     * no later event, hence -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    override fun a(
        loadable: com.google.android.exoplayer2.upstream.z,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        val parserLoadable = loadable as com.google.android.exoplayer2.upstream.E
        (b_4 as DashMediaSource).onLoadCanceled(parserLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    override fun e(
        loadable: androidx.media3.exoplayer.upstream.r,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        ioException: IOException,
        retryCount: Int
    ): androidx.media3.exoplayer.upstream.p_2 {
        val rtpLoadable = loadable as androidx.media3.exoplayer.rtsp.f
        val holder = b_4 as androidx.media3.exoplayer.rtsp.s
        // While holder.s is false, every failure is stored in holder.k and u.e is returned. The
        // BindException count and holder.l are left untouched.
        if (!holder.s) {
            holder.k = ioException
        } else if (ioException.cause is BindException) {
            // Post-increment, so the check sees the count before it rises. The first three
            // BindException failures return u.d; the fourth and later ones fall through to u.e.
            // The count only moves on this path.
            if ((holder.u++) < 3) {
                return androidx.media3.exoplayer.upstream.u.d
            }
        } else {
            // This branch covers any other failure once holder.s is true. It is wrapped with the
            // text of rtpLoadable.b.b_4 as the message and stored in holder.l, replacing any
            // earlier one.
            holder.l = RtspPlaybackException(rtpLoadable.b.b_4.toString(), ioException)
        }
        return androidx.media3.exoplayer.upstream.u.e
    }

    override fun b() {
        val holder = b_4 as androidx.media3.exoplayer.rtsp.s
        holder.b.post(androidx.media3.exoplayer.rtsp.p_2(holder, 1))
    }

    override fun s(loadable: androidx.media3.exoplayer.upstream.r, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val rtpRequest = loadable as androidx.media3.exoplayer.rtsp.f
        val holder = b_4 as androidx.media3.exoplayer.rtsp.s
        // With nothing buffered, h(holder) runs (unless v is already set) and the method returns
        // early. No session entry is signalled and d.o stays as it was.
        if (holder.bufferedPositionUs == 0L) {
            if (!holder.v) androidx.media3.exoplayer.rtsp.s.h(holder)
            return
        }
        // Entries are matched by reference, and only the first match gets a(). d.o is still set to
        // 1 below when nothing matched.
        for (i in 0 until holder.e.size) {
            val sessionInfo = holder.e[i] as androidx.media3.exoplayer.rtsp.r
            if (sessionInfo.a.b === rtpRequest) {
                sessionInfo.a()
                break
            }
        }
        holder.d.o = 1
    }

    override fun w(
        loadable: androidx.media3.exoplayer.upstream.r,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        val rtpLoadable = loadable as androidx.media3.exoplayer.rtsp.f
    }

    fun D(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val albumDao: AlbumDao_Impl
        if (database.albumDao != null) {
            albumDao = database.albumDao
        } else {
            synchronized(database) {
                if (database.albumDao == null) {
                    database.albumDao = AlbumDao_Impl(database)
                }
                albumDao = database.albumDao
            }
        }
        return TableRepository(albumDao)
    }

    fun E(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val radioDao: RadioDao_Impl
        if (database.radioDao != null) {
            radioDao = database.radioDao
        } else {
            synchronized(database) {
                if (database.radioDao == null) {
                    database.radioDao = RadioDao_Impl(database)
                }
                radioDao = database.radioDao
            }
        }
        return TableRepository(radioDao)
    }

    fun F(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val serviceDao: ServiceDao_Impl
        if (database.serviceDao != null) {
            serviceDao = database.serviceDao
        } else {
            synchronized(database) {
                if (database.serviceDao == null) {
                    database.serviceDao = ServiceDao_Impl(database)
                }
                serviceDao = database.serviceDao
            }
        }
        return TableRepository(serviceDao)
    }

    fun G(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val podcastDao: PodcastDao_Impl
        if (database.podcastDao != null) {
            podcastDao = database.podcastDao
        } else {
            synchronized(database) {
                if (database.podcastDao == null) {
                    database.podcastDao = PodcastDao_Impl(database)
                }
                podcastDao = database.podcastDao
            }
        }
        return TableRepository(podcastDao)
    }

    fun H(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val stationDao: StationDao_Impl
        if (database.stationDao != null) {
            stationDao = database.stationDao
        } else {
            synchronized(database) {
                if (database.stationDao == null) {
                    database.stationDao = StationDao_Impl(database)
                }
                stationDao = database.stationDao
            }
        }
        return TableRepository(stationDao)
    }

    /**
     * This uses the database's favoriteDao() accessor instead of the cached field check used by
     * the other DAOs.
     */
    fun I(): DaoRepository = DaoRepository((b_4 as TunesDatabase_Impl).favoriteDao())

    fun J(): DaoRepository {
        val database = b_4 as TunesDatabase_Impl
        val groupedCastingDao: GroupedCastingDao_Impl
        if (database.groupedCastingDao != null) {
            groupedCastingDao = database.groupedCastingDao
        } else {
            synchronized(database) {
                if (database.groupedCastingDao == null) {
                    database.groupedCastingDao = GroupedCastingDao_Impl(database)
                }
                groupedCastingDao = database.groupedCastingDao
            }
        }
        return DaoRepository(groupedCastingDao)
    }

    override fun i(
        loadable: com.google.android.exoplayer2.upstream.z,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        ioException: IOException,
        errorCount: Int
    ): com.google.android.exoplayer2.upstream.y {
        // Errors are forwarded to DashMediaSource, and its return value decides what happens next.
        val elapsedMs = loadable as com.google.android.exoplayer2.upstream.E
        return (b_4 as DashMediaSource).onUtcTimestampLoadError(elapsedMs, elapsedRealtimeMs, loadDurationMs, ioException)
    }

    fun N(rtspPlaybackException: RtspPlaybackException) {
        // An unsupported UDP transport only calls h while v is false. Once v is set, it is stored
        // in l like any other failure.
        if (rtspPlaybackException is RtspUdpUnsupportedTransportException &&
            !(b_4 as androidx.media3.exoplayer.rtsp.s).v
        ) {
            androidx.media3.exoplayer.rtsp.s.h(b_4 as androidx.media3.exoplayer.rtsp.s)
            return
        }
        (b_4 as androidx.media3.exoplayer.rtsp.s).l = rtspPlaybackException
    }

    fun P(str: String?, ioException: IOException?) {
        (b_4 as androidx.media3.exoplayer.rtsp.s).k = when {
            // With no cause the stored exception carries only the message. Otherwise the cause is
            // kept for the stack trace.
            ioException == null -> IOException(str)
            else -> IOException(str, ioException)
        }
    }

    fun O(elapsedRealtimeMs: Long, serverSideInsertedAdGroups: J<*>) {
        val sessionsInRequest = ArrayList<String>(serverSideInsertedAdGroups.size)
        for (i in 0 until serverSideInsertedAdGroups.size) {
            val rtspSessionGroup = serverSideInsertedAdGroups[i] as androidx.media3.exoplayer.rtsp.E
            // A session URI without a path throws here, before any state below is changed.
            sessionsInRequest.add(rtspSessionGroup.c.path!!)
        }
        var i = 0
        // Each loader in holder.f whose path is not in this request resets the playback state.
        // When i() holds, it also marks q and clears n, m and o. With several unmatched loaders
        // the reset simply runs again.
        while (i < (b_4 as androidx.media3.exoplayer.rtsp.s).f.size) {
            val loadInfo = (b_4 as androidx.media3.exoplayer.rtsp.s).f[i] as androidx.media3.exoplayer.rtsp.q
            if (!sessionsInRequest.contains(loadInfo.b.b.b_4.path)) {
                val playbackState = (b_4 as androidx.media3.exoplayer.rtsp.s).g.b_4 as androidx.media3.exoplayer.rtsp.u
                playbackState.f = false
                playbackState.b()
                if ((b_4 as androidx.media3.exoplayer.rtsp.s).i()) {
                    val holder = (b_4 as androidx.media3.exoplayer.rtsp.s)
                    holder.q = true
                    holder.n = C.TIME_UNSET
                    holder.m = C.TIME_UNSET
                    holder.o = C.TIME_UNSET
                }
            }
            i++
        }
        i = 0
        while (i < serverSideInsertedAdGroups.size) {
            val rtspSessionGroup = serverSideInsertedAdGroups[i] as androidx.media3.exoplayer.rtsp.E
            val holder = b_4 as androidx.media3.exoplayer.rtsp.s
            var rtspMediaTrack: androidx.media3.exoplayer.rtsp.f? = null
            var index = 0
            while (index < holder.e.size) {
                val loaderInfo = holder.e[index] as androidx.media3.exoplayer.rtsp.r
                // Loaders with d set are skipped, and only the first loader whose URI equals the
                // group's URI is used. A group with no match changes nothing.
                if (!loaderInfo.d && loaderInfo.a.b.b.b_4 == rtspSessionGroup.c) {
                    rtspMediaTrack = loaderInfo.a.b
                    break
                }
                index++
            }
            if (rtspMediaTrack != null) {
                // A group time equal to C.TIME_UNSET is never written. Both values are written
                // only while h.h_3 is false, and h must be non-null or this throws.
                if (rtspSessionGroup.a != C.TIME_UNSET) {
                    if (!rtspMediaTrack.h!!.h_3) {
                        rtspMediaTrack.h.i_3 = rtspSessionGroup.a
                    }
                }
                if (!rtspMediaTrack.h!!.h_3) {
                    rtspMediaTrack.h.j = rtspSessionGroup.b
                }
                // The elapsed time and the group's time are recorded only while i() holds and n
                // equals m.
                if ((b_4 as androidx.media3.exoplayer.rtsp.s).i() &&
                    (b_4 as androidx.media3.exoplayer.rtsp.s).n == (b_4 as androidx.media3.exoplayer.rtsp.s).m
                ) {
                    val ntpTimeMicros = rtspSessionGroup.a
                    rtspMediaTrack.k = elapsedRealtimeMs
                    rtspMediaTrack.l = ntpTimeMicros
                }
            }
            i++
        }
        // If n equals m, both are cleared with no seek. Otherwise n is cleared and a seek to m
        // follows. Without i(), a stored o is applied only when v is set, then cleared so it runs
        // once.
        if ((b_4 as androidx.media3.exoplayer.rtsp.s).i()) {
            val holder = (b_4 as androidx.media3.exoplayer.rtsp.s)
            val pendingSeekPositionUs = holder.n
            if (pendingSeekPositionUs == (b_4 as androidx.media3.exoplayer.rtsp.s).m) {
                holder.m = C.TIME_UNSET
                holder.n = C.TIME_UNSET
            } else {
                holder.n = C.TIME_UNSET
                holder.seekToUs((b_4 as androidx.media3.exoplayer.rtsp.s).m)
            }
        } else if ((b_4 as androidx.media3.exoplayer.rtsp.s).o != C.TIME_UNSET &&
            (b_4 as androidx.media3.exoplayer.rtsp.s).v
        ) {
            (b_4 as androidx.media3.exoplayer.rtsp.s).seekToUs((b_4 as androidx.media3.exoplayer.rtsp.s).o)
            (b_4 as androidx.media3.exoplayer.rtsp.s).o = C.TIME_UNSET
        }
    }

    override fun onFavoriteClick(mediaItem: Playable) {
        // Kind 18 serves the recents screen. Every other kind expects b_4 to be the world list
        // fragment and the item to be a Radio.
        if (a != 18) {
            val radio = mediaItem as Radio
            // Listeners are notified only when toggleFavorite reports true.
            if (((b_4 as WorldPlayablesFilterListFragment).userContentUseCase.value as UserContentUseCase).toggleFavorite(radio)) {
                CountryRadiosApplication.instance!!.userContentEvents().notifyChanged()
            }
            return
        }

// lines 648-651
        E.v(
            b0.d(fragment), null, null,
            com.tordato.countryradios.screens.favoritesrecents.m(fragment, mediaItem, this, null), 3
        )
// lines 654-872
    override fun onItemClick(mediaItem: Playable) {
        if (a != 18) {
            val radio = mediaItem as Radio
            val fragment = b_4 as WorldPlayablesFilterListFragment

            val monetization_provider_handler = MainApplication.instance!!.sessionTracker!!
            // The first-click event is sent only while l() is at most 1 and o() is false. d() is
            // called before it is sent.
            if (monetization_provider_handler.l() <= 1 && !monetization_provider_handler.o()) {
                monetization_provider_handler.d()
                val analytics = fragment.analytics.value as AnalyticsManager
                Timber.d("firstSessionFirstClickInLegacyStations()")
                org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_WORLD_RADIOS", analytics.tracker)
            }

            // Nothing is played while the connection's c is null. A null mediaConnection throws,
            // and so does a c of another type.
            val manager = fragment.mediaConnection!!.c as com.criteo.publisher.adview.l?
            if (manager != null) {
                val bundle = Bundle(1)
                // For example, genre "Rock" and country "MX" give "WORLD:genre=Rock|country=MX". A
                // null value prints as "null".
                bundle.putString(
                    "tordato.STATISTICS",
                    String.format("WORLD:genre=%s|country=%s", fragment.genre, fragment.country)
                )
                manager.q().a(bundle, radio.mediaID)
                n0.q(true)
            }
            return
        }
        ((b_4 as RecentsFragment).mainViewModel.value as MainViewModel).playItem(mediaItem, "RECENTS")
    }

    fun r(): DaoRepository {
        val database = b_4 as TunesDatabase_Impl
        val libraryDao: LibraryDao_Impl
        if (database.libraryDao != null) {
            libraryDao = database.libraryDao
        } else {
            synchronized(database) {
                if (database.libraryDao == null) {
                    database.libraryDao = LibraryDao_Impl(database)
                }
                libraryDao = database.libraryDao
            }
        }
        return DaoRepository(libraryDao)
    }

    /**
     * Unlike the other accessors, this returns the DAO itself, unwrapped. C() calls deleteAll on
     * it directly for that reason.
     */
    fun t(): PlaybackDao_Impl {
        val database = b_4 as TunesDatabase_Impl
        if (database.playbackDao != null) {
            return database.playbackDao
        }
        val playbackDao: PlaybackDao_Impl
        synchronized(database) {
            if (database.playbackDao == null) {
                database.playbackDao = PlaybackDao_Impl(database)
            }
            playbackDao = database.playbackDao
        }
        return playbackDao
    }

    fun u(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val trackDao: TrackDao_Impl
        if (database.trackDao != null) {
            trackDao = database.trackDao
        } else {
            synchronized(database) {
                if (database.trackDao == null) {
                    database.trackDao = TrackDao_Impl(database)
                }
                trackDao = database.trackDao
            }
        }
        return TableRepository(trackDao)
    }

    fun v(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val preferenceDao: PreferenceDao_Impl
        if (database.preferenceDao != null) {
            preferenceDao = database.preferenceDao
        } else {
            synchronized(database) {
                if (database.preferenceDao == null) {
                    database.preferenceDao = PreferenceDao_Impl(database)
                }
                preferenceDao = database.preferenceDao
            }
        }
        return TableRepository(preferenceDao)
    }

    fun x(): DaoRepository {
        val database = b_4 as TunesDatabase_Impl
        val categoryDao: CategoryDao_Impl
        if (database.categoryDao != null) {
            categoryDao = database.categoryDao
        } else {
            synchronized(database) {
                if (database.categoryDao == null) {
                    database.categoryDao = CategoryDao_Impl(database)
                }
                categoryDao = database.categoryDao
            }
        }
        return DaoRepository(categoryDao)
    }

    fun y(): TableRepository {
        val database = b_4 as TunesDatabase_Impl
        val queueEntryDao: QueueEntryDao_Impl
        if (database.queueEntryDao != null) {
            queueEntryDao = database.queueEntryDao
        } else {
            synchronized(database) {
                if (database.queueEntryDao == null) {
                    database.queueEntryDao = QueueEntryDao_Impl(database)
                }
                queueEntryDao = database.queueEntryDao
            }
        }
        return TableRepository(queueEntryDao)
    }

    fun z(): DaoRepository {
        val database = b_4 as TunesDatabase_Impl
        val libraryEntryDao: LibraryEntryDao_Impl
        if (database.libraryEntryDao != null) {
            libraryEntryDao = database.libraryEntryDao
        } else {
            synchronized(database) {
                if (database.libraryEntryDao == null) {
                    database.libraryEntryDao = LibraryEntryDao_Impl(database)
                }
                libraryEntryDao = database.libraryEntryDao
            }
        }
        return DaoRepository(libraryEntryDao)
    }

    override fun getSupportedFeatures(): Array<String> {
        // Keep this list in step with the payload types onPostMessage reads. Type 1 is only
        // handled through asArrayBuffer.
        val features = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
        return features
    }

    override fun getVersion(): Int {
        return 1
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        uri: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val currentWebMessage = org.chromium.support_lib_boundary.util.a_2.J(
            WebMessageBoundaryInterface::class.java,
            message,
        ) as WebMessageBoundaryInterface
        val ports = currentWebMessage.ports
        val portsCompat = arrayOfNulls<com.android.billingclient.api.w>(ports.size)
        // Ports are wrapped in their original order, so index i of portsCompat is port i of the
        // message.
        ports.forEachIndexed { index, port ->
            portsCompat[index] = com.android.billingclient.api.w(20).apply {
                c_3 = org.chromium.support_lib_boundary.util.a_2.J(
                    WebMessagePortBoundaryInterface::class.java,
                    port,
                ) as WebMessagePortBoundaryInterface
            }
        }
        // When this is false, only the plain data string is read. When it is true, the payload
        // object decides the type.
        val actualMessage = androidx.webkit.internal.w.d.b()
        val data: androidx.webkit.d? = when {
            !actualMessage -> {
                androidx.webkit.d(currentWebMessage.data, portsCompat)
            }
            else -> {
                val payload = org.chromium.support_lib_boundary.util.a_2.J(
                    WebMessagePayloadBoundaryInterface::class.java,
                    currentWebMessage.messagePayload,
                ) as WebMessagePayloadBoundaryInterface
                // Type 0 is read as a string and type 1 as an array buffer. Any other type gives
                // null, and the message is dropped without calling the listener.
                when (payload.type) {
                    0 -> {
                        androidx.webkit.d(payload.asString, portsCompat)
                    }
                    1 -> {
                        androidx.webkit.d(payload.asArrayBuffer, portsCompat)
                    }
                    else -> null
                }
            }
        }

        // The reply proxy is only converted when there is a message to deliver.
        if (data != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = org.chromium.support_lib_boundary.util.a_2.J(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy,
            ) as JsReplyProxyBoundaryInterface
            val proxy = replyProxy.getOrCreatePeer(androidx.webkit.internal.o(replyProxy, 0)) as p_2
            (b_4 as androidx.webkit.h).onPostMessage(view, data, uri, isMainFrame, proxy)
        }
// lines 904-910

    /**
     * This delegates to the handler given to the kind 4 constructor and returns whatever it
     * returns.
     */
    override fun p(ex: CorruptionException): Any? {
        return (b_4 as (CorruptionException) -> Any?).invoke(ex)
// lines 912-1005

    override fun o() {
        val criteoPublisherContext = (b_4 as com.criteo.publisher.r)
        criteoPublisherContext.e.a(2)
        criteoPublisherContext.a.a = 3
    }

    override fun getConsentString(): String {
        return (b_4 as com.android.billingclient.api.e).e("IABConsent_ConsentString", "")
    }

    override fun k(): String {
        return (b_4 as com.android.billingclient.api.e).e("IABConsent_SubjectToGDPR", "")
    }

    override fun C0(model: com.bumptech.glide.load.model.v?): com.bumptech.glide.load.model.p_2<Any?, Any?> {
        return com.bumptech.glide.load.model.l(b_4 as Context, 1)
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        AdView.`access$001`(b_4 as AdView, configuration)
    }

    override fun d() {
        return when (a) {
            else -> {}
        }
    }

    override fun c(resultCode: Int, arg: Serializable?) {
        val resultCodeStr = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 carry a Throwable in arg and are logged as errors. Every other code,
        // including unknown ones that map to an empty string, is logged at debug level.
        when (resultCode) {
            6, 7, 8 -> {
                val error = arg as Throwable?
                Log.e("ProfileInstaller", resultCodeStr, error)
            }
            else ->
                Log.d("ProfileInstaller", resultCodeStr)
        }
        (b_4 as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun n(slot: CdbResponseSlot) {
        (b_4 as com.criteo.publisher.r).a(slot.h_3)
    }

    override fun g(loadable: com.google.android.exoplayer2.upstream.z, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val rtpLoadable = loadable as com.google.android.exoplayer2.upstream.E
        (b_4 as DashMediaSource).onUtcTimestampLoadCompleted(rtpLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    fun l(elapsedMs: Int, bytes: Long, bitrate: Long) {
        (b_4 as CopyOnWriteArrayList<com.google.android.exoplayer2.upstream.d>).forEach {
            // Entries flagged c are skipped. Iterating the CopyOnWriteArrayList walks a snapshot,
            // so removing an entry in Q during this loop does not throw.
            if (!it.c) {
                it.a.post(androidx.media3.exoplayer.audio.m(it, elapsedMs, bytes, bitrate, 3))
            }
        }
    }

    /**
     * Matching is by reference, and every entry tied to the given dispatcher is removed, not just
     * the first.
     */
    fun Q(analyticsEventDispatcher: com.google.android.exoplayer2.analytics.s?) {
        (b_4 as CopyOnWriteArrayList<com.google.android.exoplayer2.upstream.d>).forEach {
            if (it.b === analyticsEventDispatcher) {
                // The flag is set before removal. A concurrent loop in l still holding the old
                // snapshot then skips this entry instead of posting to it.
                it.c = true
                (b_4 as CopyOnWriteArrayList<*>).remove(it)
            }
        }
    }
}
