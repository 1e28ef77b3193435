// Moved aside from PlaybackPresenter.kt, unchanged, and left out of the build: the pieces of the first commit's
// PlaybackPresenter.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 15-23
import com.garlano.ituner.media.player.cast.PlayerMetadataFlow
import com.garlano.ituner.media.service2.dependencies.metadata.MetadataCombiner
import com.garlano.ituner.media.service2.dependencies.metadata.MetadataErrorHandler
import com.garlano.ituner.media.service2.dependencies.metadata.MetadataFlow
import com.garlano.ituner.media.service2.dependencies.metadata.MetadataRequest
import com.garlano.ituner.media.service2.dependencies.metadata.MetadataTransform
import com.garlano.ituner.media.service2.dependencies.metadata.PlayerMetadataCallback
import com.garlano.ituner.media.service2.dependencies.metadata.RequestRetryHandler
import com.garlano.ituner.media.service2.dependencies.metadata.RetryingMetadataBlock
// lines 40-43
import com.garlano.mytuner.dataprovider.db.objects.StationStream
import com.garlano.mytuner.dataprovider.db.objects.StreamUrl
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataQueries
import com.garlano.mytunerlib.helpers.flows.operators.latest.LatestTransform
import timber.log.Timber
// lines 69-72
    val config: com.criteo.publisher.model.e,
    val cacheRepository: CacheRepository,
    val itemRepository: ItemRepository,
    val playbackController: PlaybackController,
// lines 182-189
                // This drains the station stream's own url queue, so its urls can be read only
                // once. Entries with a null url are dropped.
                while (!stationStream.streamUrls.isEmpty()) {
                    val streamUrl = stationStream.streamUrls.poll() as StreamUrl?
                    val url = streamUrl?.url
                    if (url != null) {
                        urls.add(url)
                    }
// lines 210-215
            val holder = playableHolder
            Timber.d("playable parse error - playable=" + holder.b_4 as Playable?)
            val failedPlayable = holder.b_4 as Playable?
            if (failedPlayable != null) {
                holder.M(failedPlayable, null, "The radio could not play")
            }
// lines 233-236
            withContext(
                PresenterDispatchers.mainDispatcher,
                PlaybackErrorCoroutine(this, playable, isFavorite, errorType, null)
            )
// lines 248-253
        val holder = playerHolder
        synchronized(holder.lock) {
            try {
                (holder.mediaPlayer as MediaPlayer?)?.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
// lines 264-269
        com.facebook.appevents.iap.s.D(
            R.string.pref_key_other_rater_successfull_plays,
            context,
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
                .getInt(context.getString(R.string.pref_key_other_rater_successfull_plays), 0) + 1
        )
// lines 304-315
            val gamesApi: GamesApi = MainApplication.instance.gamesApi
            launch(
                block = ReportPlayCoroutine(
                    this,
                    gamesApi,
                    playableId,
                    playableType,
                    counted,
                    isFavorite,
                    null
                )
            )
// lines 346-349
            val editor = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context),
                0
            ).edit()
// lines 369-372
        // Fetch state, ad view and session flag are reset even when no time was added.
        fetchState.b_4 = false
        fetchState.c_3 = 0
        adView.d() 
// lines 381-389
        launch(
            block = StartStreamCoroutine(
                this,
                existingSessionHolder,
                streamListener,
                selectScope,
                null
            )
        )
// lines 469-484
        // Metadata requests, retried and with errors handled
        val requestFlow = androidx.datastore.core.v(
            MetadataRequest(json, legacyToken, operationType, null)
        ).flowOn(Dispatchers.IO)
        val retryingFlow = androidx.datastore.core.v(
            RetryingMetadataBlock(requestFlow, RequestRetryHandler(2, null), null)
        )
        val responseFlow = kotlinx.coroutines.flow.i0.l(MetadataFlow(retryingFlow, metadataEndpoint, 0))
        val handledFlow = kotlinx.coroutines.flow.x(
            responseFlow,
            kotlinx.coroutines.flow.B(MetadataErrorHandler(2, null), null)
        )
        
        // Metadata coming from the player itself
        val playerFlow = kotlinx.coroutines.flow.i0.h(PlayerMetadataCallback(controller, null))
            .flowOn(Dispatchers.Main)
// lines 486-501
        val playerMetadataFlow = kotlinx.coroutines.flow.i0.l(PlayerMetadataFlow(playerFlow, 1))
        val latestFlow = kotlinx.coroutines.flow.internal.n(
            LatestTransform(MetadataTransform(metadataEndpoint, null), null),
            playerMetadataFlow,
            EmptyCoroutineContext,
            -2,
            1
        )
        
        // Responses from the metadata endpoint are combined with metadata reported by the player,
        // and the result is collected in metadataScope.
        val combinedFlow = kotlinx.coroutines.flow.v(handledFlow, MetadataCombiner(latestFlow, null, 0))
        val resultFlow = kotlinx.coroutines.flow.x(
            combinedFlow,
            MetadataCombiner(metadataEndpoint, null, 1)
        ).flowOn(Dispatchers.IO)
