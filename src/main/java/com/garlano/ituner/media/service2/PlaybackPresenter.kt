/*
 * Plays one playable at a time. startStream ends any earlier session, prepares the stream selector
 * with the playable's urls and launches loadNextStream, which hands urls to the player one after
 * another until one starts; when none is left it publishes an error state. onPlaybackCounted
 * records the play in preferences and the recents, then subscribes to song metadata. That metadata
 * merges the player's titles with server lookups and stores one song event per song of a station.
 * State such as currentPlayable, currentMetadata and the atomic flags is shared between the
 * presenter's io coroutines, the main and ui dispatchers and metadataScope. endSession closes a
 * session, and its resetSession adds the played seconds to the listening-time totals.
 */
package com.garlano.ituner.media.service2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.preference.PreferenceManager
import com.garlano.android.fragment.HostCallback
import com.garlano.gamesapi.GamesApi
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.stats.AdRatioPlaysWriter
import com.garlano.ituner.ad.stats.AdsRatioStats
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.media.player.PlaybackController
import com.garlano.ituner.media.service2.dependencies.metadata.TrackMetadata
import com.garlano.ituner.media.service2.dependencies.streams.NoStream
import com.garlano.ituner.media.service2.dependencies.streams.parser.PlaylistParser
import com.garlano.ituner.media.service2.dependencies.streams.Stream
import com.garlano.ituner.media.service2.dependencies.streams.StreamResult
import com.garlano.ituner.media.service2.dependencies.timestatistics.TimeStatistics
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEvent
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import com.garlano.mytuner.dataprovider.api.MetadataApiClient
import com.garlano.player.playlist.parser.ParserHolder
import androidx.datastore.preferences.protobuf.n0
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.common.usecases.ZappingCounterUpdater
import com.tordato.radios.mx.R
import com.tordato.countryradios.screens.home.recents.RecentsViewModel
import com.tordato.countryradios.screens.home.recents.updateRecentStation
import java.time.Instant
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The presenter is its own CoroutineScope, so the launches in startStream, reportPlay and
 * onPlaybackCounted run on the io dispatcher under job. Metadata collection runs apart, in
 * metadataScope, so it can be cancelled without touching them.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class PlaybackPresenter(
    val service: MediaService2,
    @JvmField val playbackController: PlaybackController,
    val streamSelector: com.android.billingclient.api.Q,
    val volumeState: androidx.webkit.internal.s,
    val favoriteToggler: FavoriteToggler,
    val networkHandler: com.airbnb.lottie.network.d,
    val timeStatistics: TimeStatistics,
    val playableHolder: com.google.firebase.inappmessaging.display.internal.injection.modules.f,
    @JvmField val analytics: AnalyticsLogger,
    val prefs: SharedPreferences
) : CoroutineScope {
    
    /**
     * Parent of every coroutine launched on the presenter itself; cancelling it would cancel them
     * all together.
     */
    val job = Job()
    
    
    /**
     * A new context is built on each access, but it always carries the same job, so all launches
     * share one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = job + CoroutineDispatchers.io + CoroutineName("PresenterBackground")
    
    /**
     * Set in startStream before any url is chosen. loadNextStream reads its title and image,
     * reportPlay and isFavorite read it, and reportMetadataEvent writes song events only while it
     * is a RadioStation.
     */
    @JvmField var currentPlayable: Playable? = null
    /** Where the current playable was started from (such as "FAVORITES"), for the quality reports. */
    var currentSource: String? = null
    /** The url handed to the player and not prepared yet; cleared once the player has prepared it. */
    @JvmField var pendingPrepare: String? = null
    /** Whether the player plays; cleared when a stream completes. */
    @JvmField val isPlaying = AtomicBoolean(false)
    /**
     * Set in loadNextStream, on the io dispatcher, to the url about to be handed to the player.
     */
    var currentStreamUrl: String? = null
    /**
     * True from startStream until resetSession. A later startStream that finds it true first calls
     * endSession(true), so the song of the session before gets its event.
     */
    var sessionActive = false
    /**
     * Gate checked by onMetadata under the presenter's lock. subscribeMetadata opens it only for a
     * local player, and unsubscribeMetadata closes it, so values from a collection being cancelled
     * are dropped.
     */
    val acceptMetadata = AtomicBoolean(false)
    
    
    /**
     * Stored as increasedVolume of each song event; endSession clears it so the next session
     * starts from false.
     */
    val resetFlag = AtomicBoolean(false)
    
    
    /** Whether metadata was fetched for this session, and how many times; both cleared in resetSession. */
    var metadataFetched = false
    var metadataFetchCount = 0
    
    
    /**
     * Null while the next stream is being chosen and after none was found; otherwise the
     * StreamResult handed to the player.
     */
    var currentStream: Stream? = null

    /** The stream-quality tracker that the stream listeners report to. */
    val metadataHolder get() = playableHolder
    
    
    /**
     * Built with this presenter; init installs it as the controller's crashReporter.
     */
    val streamListener = com.android.billingclient.api.f(this, 14)
    
    /**
     * A SupervisorJob keeps one failing collection from cancelling the scope. unsubscribeMetadata
     * cancels only its children, so the scope stays usable for the next subscribeMetadata.
     */
    val metadataScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The recents' model, whose use case makes a counted play's station a recent. */
    val recents by lazy { RecentsViewModel() }
    
    
    /**
     * The song now shown, read and written under synchronized(this). When it is replaced it gets
     * an event with actionTaken false; endSession(true) reports it with actionTaken true.
     */
    var currentMetadata: TrackMetadata? = null
    /**
     * Set to the moment a url is chosen, and nulled when no stream is left.
     */
    var streamStartedAt: Instant? = null
    
    /**
     * Both controller hooks are installed at construction, before any stream can be started.
     */
    init {
        playbackController.crashReporter = streamListener
        playbackController.fragmentHost = HostCallback(this, 16)
    }
    
    /**
     * Throws RuntimeException when streamSelector.prepare was not called first. If the player's
     * start throws, the method calls itself for the next url, so each failing url is used up once,
     * and the chain ends either with a started player or with the NoStream branch.
     */
    suspend fun loadNextStream() {
        // Cleared first, so currentStream reads null for as long as the choice is pending.
        currentStream = null
        
        
        val onWarningListener = com.google.firebase.platforminfo.c(this, 12)
        
        val selector = streamSelector
        // Takes a pending fallback url first, then the remaining urls of the current stream, then the next stream
        val nextStream: Stream = synchronized(selector.d_3) {
            if (selector.c_3 as LinkedList<*>? == null) {
                throw RuntimeException("Stream selector was not initialized - call prepare() before loadNextStream()")
            }
            // b_4 is set before s() is called, so s() runs only for the first call that finds b_4
            // false.
            if (!selector.b_4) {
                selector.b_4 = true
                onWarningListener.s()
            }
            // The fallback urls are a stack, so the url pushed last is tried first. It is paired
            // with the current wrapper e.
            val fallbackUrls = selector.g as Stack<*>?
            if (fallbackUrls != null && !fallbackUrls.empty()) {
                val url = (selector.g as Stack<*>).pop() as String
                val stationStream = selector.e as StreamWrapper
                return@synchronized StreamResult(url, stationStream)
            }
            // A null from c means the current wrapper gave no url, and the code moves on to the
            // queued wrappers.
            if (selector.f as LinkedList<*>? != null) {
                val result = selector.c(onWarningListener)
                if (result != null) {
                    return@synchronized result
                }
            }
            // Each pass polls one wrapper, makes it e, rebuilds f from its url and starts an empty
            // g. With three queued wrappers of which the first two give null from c, the third
            // one's result is returned; if all give null, the empty queue yields NoStream.
            var result: StreamResult?
            do {
                if ((selector.c_3 as LinkedList<*>).isEmpty()) {
                    return@synchronized NoStream
                }
                val polled = (selector.c_3 as LinkedList<*>).poll() as StreamWrapper
                selector.e = polled
                onWarningListener.p(polled)
                val stationStream = selector.e as StreamWrapper
                val urls = ArrayList<String>()
                // The stream's address, as the http addresses the player can open. A null url is
                // dropped.
                stationStream.url?.let { url ->
                    PlaylistParser.toHttpUrls(url).forEach { urls.add(it as String) }
                }
                selector.f = LinkedList(urls)
                // A fresh stack, so fallbacks of the wrapper before are never paired with this
                // one.
                selector.g = Stack<String>()
                result = selector.c(onWarningListener)
            } while (result == null)
            result
        }
        
        // Any result that is neither a StreamResult nor NoStream throws.
        if (nextStream !is StreamResult) {
            if (nextStream != NoStream) {
                throw NoWhenBranchMatchedException()
            }
            currentStream = null
            streamStartedAt = null
            // false skips the success report and the song event, but resetSession still adds the
            // played time.
            endSession(false)
            reportPlay(false, currentPlayable)
            playableHolder.reporter.reportPlayableParseError()
            val playable = currentPlayable
            if (playable is RadioStation) {
                playable.radioId()
                analytics.radioPlayStartedFailed((volumeState.b_4 as AtomicBoolean).get())
            } else if (playable is Podcast) {
                playable.getObjectId()
                analytics.podcastPlayStartedFailed((volumeState.b_4 as AtomicBoolean).get())
            }
            com.facebook.appevents.iap.s.C(
                networkHandler.b_4 as MainApplication,
                R.string.pref_key_other_rater_errors,
                true
            )
            val isFavorite = isFavorite(playable)
            // 5 when volumeState's b_4 flag is set, else 2; the value only goes into the log line
            // below.
            val errorType = if ((volumeState.b_4 as AtomicBoolean).get()) 5 else 2
            // publishState runs on the main dispatcher, like the other service updates.
            withContext(CoroutineDispatchers.mainDispatcher) {
                timber.log.Timber.w("No stream of %s plays (error type %d, favourite %b)", playable?.mediaID, errorType, isFavorite)
                service.publishState(PlaybackStateCompat.STATE_ERROR)
            }
            return
        }
        
        currentStream = nextStream
        val url = withContext(CoroutineDispatchers.io) {
            currentStreamUrl = nextStream.url
            streamStartedAt = Instant.now()
            nextStream.url
        }
        // pendingPrepare and pendingMetadata are set before start, so they already hold this url
        // when the player begins. STATE_CONNECTING is published only when start does not throw,
        // and started is then true.
        val started = withContext(CoroutineDispatchers.uiDispatcher) {
            val playable = currentPlayable
            pendingPrepare = url
            playbackController.pendingMetadata = arrayOf(url, null, playable?.title, playable?.imageURL)
            val player = playbackController.player
            player.setDataSource(url, null, playable?.title, playable?.imageURL)
            try {
                player.start(-1, true)
                service.publishState(PlaybackStateCompat.STATE_CONNECTING)
                true
            } catch (e: RuntimeException) {
                timber.log.Timber.w(e, "Stream can't be played: %s", url)
                playableHolder.reporter.reportWrapperError()
                false
            }
        }
        // A failed start moves on to the next url of the same selector.
        if (!started) {
            loadNextStream()
        }
    }
    
    /**
     * Runs on the ui dispatcher like setDataSource and start. It clears pendingPrepare and
     * isPlaying so they match a stopped player before startStream loads another playable.
     */
    suspend fun resetPlayer() {
        withContext(CoroutineDispatchers.uiDispatcher) {
            playbackController.player.reset()
            pendingPrepare = null
            isPlaying.set(false)
        }
    }
    
    /**
     * Subscribes to metadata first, then records the play. The successful-plays counter is read
     * and written back plus one (4 becomes 5), and playStartSeconds takes the current epoch
     * seconds that resetSession later subtracts.
     */
    fun onPlaybackCounted(playable: Playable) {
        subscribeMetadata()
        val context: Context = networkHandler.b_4 as MainApplication
        val raterPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val playsKey = context.getString(R.string.pref_key_other_rater_successfull_plays)
        raterPrefs.edit().putInt(playsKey, raterPrefs.getInt(playsKey, 0) + 1).apply()
        timeStatistics.playStartSeconds = System.currentTimeMillis() / 1000L
        AdsRatioStats.totalSuccessfulPlays += 1L
        // GlobalScope ties the write to no presenter job, so cancelling job does not stop it.
        GlobalScope.launch(Dispatchers.IO) { AdRatioPlaysWriter(prefs).write() }
        reportPlay(true, playable)
        // A counted play makes the playable (an episode: its podcast) the newest of the recents; a
        // station goes through the recents' use case, which counts it as a zap for the analytics,
        // and is the last played radio that the alarm, the sleep timer and the players start.
        when (val item = favoriteToggler.resolveItem(playable)) {
            is RadioStation -> {
                CountryRadiosApplication.instance.mutableStatus.postValue(item)
                // Runs on the presenter scope's io dispatcher, apart from the caller.
                launch { recents.updateRecentStation(item) }
            }
            null -> {}
            else -> UserSelectedEntity.createRecent(context, n0.o(service), item)
        }
    }
    
    /**
     * Maps a RadioStation to type 1 and a Podcast to type 2. Any other playable, or null, gives
     * type 0 and no id, and nothing is reported. For example, a podcast whose id is 42 is logged
     * as play of 42 (type 2).
     */
    fun reportPlay(
        counted: Boolean,
        playable: Playable?
    ) {
        val playableId: Long?
        val playableType: Int
        
        when(playable) {
            is RadioStation -> {
                playableId = playable.radioId()
                playableType = 1
            }
            is Podcast -> {
                playableId = playable.getObjectId()
                playableType = 2
            }
            else -> {
                playableType = 0
                playableId = null
            }
        }
        
        if(playableId != null && playableType != 0) {
            // The favourite flag comes from currentPlayable, not from the playable argument.
            val isFavorite = isFavorite(currentPlayable)
            // Without a games service the report stops here.
            val gamesApi: GamesApi = MainApplication.instance.gamesApi ?: return
            // The games service takes no play reports (it only opens games): the report is logged.
            launch {
                timber.log.Timber.d("%s: play of %d (type %d) counted=%b favourite=%b", gamesApi, playableId, playableType, counted, isFavorite)
            }
        }
    }
    /**
     * A null playable, or one the toggler does not resolve, counts as not a favourite.
     */
    fun isFavorite(playable: Playable?): Boolean {
        val resolveItem = playable?.let { favoriteToggler.resolveItem(it) }
        return resolveItem?.let { UserSelectedEntity.isFavorite(n0.o(service), it) } ?: false
    }
    
    /**
     * Adds the seconds since playStartSeconds to the total and session played-time preferences.
     * With a start of 1000, a now of 1600 and 17500 s played before, elapsed is 600, the total
     * becomes 18100, and the 5-hour event is logged. A start of 0 (no counted play, or already
     * reset) or a now that is not later adds nothing.
     */
    fun resetSession() {
        val currentTimeMillis = System.currentTimeMillis() / 1000L
        val startedAt = timeStatistics.playStartSeconds
        
        if(!(startedAt == 0L || currentTimeMillis == 0L) && startedAt < currentTimeMillis) {
            val elapsed = (currentTimeMillis - startedAt)
            val networkCallbackHandler = timeStatistics.networkHandler as com.airbnb.lottie.network.d
            val playedBefore = com.facebook.appevents.iap.s.n(
                networkCallbackHandler.b_4 as MainApplication,
                R.string.pref_key_other_played_time,
                0L
            )
            val playedTotal = (playedBefore + elapsed)
            
            val context: Context = networkCallbackHandler.b_4 as MainApplication
            val sessionPlayed = (com.facebook.appevents.iap.s.n(
                context,
                R.string.pref_key_other_session_played_time,
                0L
            ) + elapsed)
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putLong(context.getString(R.string.pref_key_other_played_time), playedTotal)
            editor.putLong(context.getString(R.string.pref_key_other_session_played_time), sessionPlayed)
            // Both totals go into one editor, so they are applied together.
            editor.apply()
            // Zeroed so a second resetSession for the same play adds nothing.
            timeStatistics.playStartSeconds = 0L
            
            val playerAnalyticsListener = timeStatistics.analytics as AnalyticsLogger
            // Only crossing a threshold logs an event: 18000 s is 5 hours, 36000 s is 10 hours.
            // One session that jumps from 17000 to 37000 logs both events.
            if(playedBefore < 18000L && playedTotal >= 18000L) {
                Timber.d("listenedOver5Hours()")
                org.jsoup.helper.b.t(null, "V2_LISTENED_OVER_5_HOURS", playerAnalyticsListener.providers)
            }
            if(playedBefore < 36000L && playedTotal >= 36000L) {
                Timber.d("listenedOver10Hours()")
                org.jsoup.helper.b.t(null, "V2_LISTENED_OVER_10_HOURS", playerAnalyticsListener.providers)
            }
        }
        
        // Fetch state and session flag are reset even when no time was added.
        metadataFetched = false
        metadataFetchCount = 0
        sessionActive = false
    }
    
    /**
     * Runs on the presenter scope. The order matters: end the old session, stop metadata, reset
     * the player, then resolve the new playable, prepare the selector and only then
     * loadNextStream, which throws without prepare.
     */
    fun startStream(
        existingSessionHolder: MediaSessionMapping,
        selectScope: String
    ) {
        launch {
            // The session before ends first, with its song event.
            if (sessionActive) {
                endSession(true)
            }
            unsubscribeMetadata()
            resetPlayer()
            // A null playable stops here with the old session already torn down, and
            // currentPlayable is left as it was.
            val playable = existingSessionHolder.playable(n0.o(service)) ?: return@launch
            // A station other than the one before: the user zapped (the rater counts zaps).
            if (playable is RadioStation && playable.mediaID != currentPlayable?.mediaID) {
                ZappingCounterUpdater(CountryRadiosApplication.instance)()
            }
            currentPlayable = playable
            currentSource = selectScope
            sessionActive = true
            streamSelector.prepare(playable.urls)
            // nowPlaying is cleared so the previous song's text is not published with the new
            // playable.
            withContext(CoroutineDispatchers.mainDispatcher) {
                service.playable = playable
                service.nowPlaying = null
                service.session.isActive = true
                service.publishMetadata()
            }
            loadNextStream()
        }
    }
    
    /**
     * With true, the success report and the current song's event (actionTaken true) come first.
     * Both cases clear resetFlag and add the played time.
     */
    fun endSession(z1: Boolean) {
        if(z1) {
            playableHolder.reporter.reportPlayableEndWithSuccess()
            reportMetadataEvent(currentMetadata, true)
        }
        resetFlag.set(false)
        resetSession()
    }
    
    /**
     * Only non-null metadata while a RadioStation plays inserts an event. actionTaken is kept only
     * when the report comes at most 15 whole seconds after the song arrived. toSeconds truncates,
     * so 15.9 s still counts and 16.2 s does not. onMetadata always passes false, so only
     * endSession(true) can store true.
     */
    fun reportMetadataEvent(metadata: TrackMetadata?, actionTaken: Boolean) {
        if(metadata != null) {
            val playable: Playable? =
                currentPlayable
            val playable2 =
                if(playable is RadioStation) playable else null
            
            if(playable2 != null) {
                val increasedVolume = resetFlag.get()
                val databaseProvider = n0.o(service)
                val radioId = playable2.radioId()
                val songId = metadata.songId
                val rawMetadata = metadata.rawMetadata
                
                Log.d(
                    "AppSongEvent",
                    "reporting event: radioId=$radioId  songId=$songId  actionTaken=$actionTaken  increasedVolume=$increasedVolume  rawMetadata=$rawMetadata"
                )
                
                val now: Date = com.facebook.appevents.codeless.i.n()
                val receivedAt = metadata.receivedAt
                val songDetailsDurationSeconds: Long =
                    TimeUnit.MILLISECONDS.toSeconds((now.time - receivedAt.time))
                val log: Boolean = actionTaken && songDetailsDurationSeconds <= 15L
                
                val songEvent = GDAOAppSongEvent()
                songEvent.radioId = radioId
                songEvent.songId = songId
                songEvent.rawMetadata = rawMetadata
                songEvent.actionTaken = log
                songEvent.increasedVolume = increasedVolume
                songEvent.startedAt = com.facebook.appevents.codeless.i.j(receivedAt)
                songEvent.reportedAt = com.facebook.appevents.codeless.i.j(now)
                // Called from onMetadata, the insert runs inside its synchronized block.
                databaseProvider.songEventDao.insert(songEvent)
            }
        }
    }
    
    /**
     * Does nothing unless the controller reports a local player. acceptMetadata opens before the
     * station check, so a podcast leaves the gate open with no collection running. The app
     * codename and device token are read once per subscription.
     */
    fun subscribeMetadata() {
        val controller = playbackController
        if(!controller.isLocalPlayer()) {
            return
        }
        
        FirebaseCrashlytics.getInstance().log("setting acceptMetadata true (SUBSCRIBE)")
        acceptMetadata.set(true)
        // Requires currentPlayable to be non-null here. A counted play with no current playable
        // throws. Only stations have song metadata.
        val radioId = (currentPlayable!! as? RadioStation)?.radioId() ?: return
        val appCodename: String? = service.packageManager
            .getApplicationInfo(service.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(service.getString(R.string.manifest_key_app_def_codename))
        val json: String = com.facebook.appevents.iap.s.r(
            MainApplication.instance.applicationContext,
            R.string.pref_key_other_device_token,
            ""
        )

        // Metadata coming from the player itself (the stream's ICY title)
        val playerFlow = callbackFlow<String> {
            // The player subscription is registered on the main thread. awaitClose clears eventBus
            // when the collection is cancelled, as unsubscribeMetadata does.
            withContext(Dispatchers.Main) { controller.subscribeEvents { title -> trySend(title) } }
            awaitClose { controller.eventBus = null }
        }
        // Each new title from the player asks the metadata server again; its answer wins, and
        // the player's own title stands when the server has none. Requests are retried twice and
        // their errors handled, and values are collected in metadataScope.
        playerFlow.onStart { emit("") }
            .mapLatest { icyTitle ->
                val item = flow {
                    emit(MetadataApiClient.fetchFirstItem(appCodename, json, radioId, System.currentTimeMillis() / 1000L))
                }.retry(2).catch { e ->
                    timber.log.Timber.w(e, "Metadata request failed")
                    emit(null)
                }.first()
                when {
                    // For example, a player title of "A - B" with no server item gives ICY
                    // metadata with an empty artist and that text as title. Blank title with no
                    // item gives null, which filterNotNull drops.
                    item != null -> TrackMetadata(item.artist, item.title, item.album, item.coverUrl, item.durationMillis(), Date(), "MASTER_API_PARSE", rawMetadata = icyTitle)
                    icyTitle.isNotBlank() -> TrackMetadata("", icyTitle, "", "", 0L, Date(), "ICY", rawMetadata = icyTitle)
                    else -> null
                }
            }
            .filterNotNull()
            .flowOn(Dispatchers.IO)
            .onEach { onMetadata(it) }
            .launchIn(metadataScope)
    }

    /** A new song: the one before gets its song event, and the session shows the new one. */
    suspend fun onMetadata(metadata: TrackMetadata) {
        // The gate check, the report of the song before and the swap happen under one lock, which
        // unsubscribeMetadata also takes. Songs A then B store A's event once, with actionTaken
        // false.
        synchronized(this) {
            if (!acceptMetadata.get()) {
                return
            }
            reportMetadataEvent(currentMetadata, false)
            currentMetadata = metadata
        }
        // The stream counts as having metadata when a song with its artist is known.
        if (metadata.title.isNotEmpty() && metadata.artist.isNotEmpty()) playableHolder.reporter.reportWrapperHasMetadata()
        withContext(CoroutineDispatchers.mainDispatcher) {
            // A title of "Hey" with artist "X" shows as "Hey - X"; an empty artist shows the title
            // alone.
            service.nowPlaying = if (metadata.artist.isEmpty()) metadata.title else metadata.title + " - " + metadata.artist
            service.publishMetadata()
        }
    }
    
    /**
     * The gate closes first so values still in flight are rejected, then the collections are
     * cancelled. currentMetadata is cleared without a song event, so a caller that wants the last
     * song reported must call endSession(true) before this, as startStream does.
     */
    fun unsubscribeMetadata() {
        FirebaseCrashlytics.getInstance().log("setting acceptMetadata false (UNSUBSCRIBE)")
        acceptMetadata.set(false)
        FirebaseCrashlytics.getInstance().log("Will cancel metadata.scope")
        
        val scopeJob = metadataScope.coroutineContext[Job]
        
        if(scopeJob != null) {
            // Only the children are cancelled; the scope's SupervisorJob stays active for the next
            // subscribeMetadata.
            val iterator: Iterator<Job> = scopeJob.children.iterator()
            
            while(iterator.hasNext()) {
                iterator.next().cancel(null)
            }
        }
        
        FirebaseCrashlytics.getInstance().log("metadata.scope cancelled")
        synchronized(this) { currentMetadata = null }
    }
}
