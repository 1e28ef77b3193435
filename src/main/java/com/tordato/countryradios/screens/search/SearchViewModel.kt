/*
 * Runs searches in a background coroutine and publishes them as loading, success or error states,
 * keeps a short history of queries that returned results, and reports which result the user
 * clicked. search() reuses results already in memory for the same query if they are at most 30
 * minutes old. Otherwise it cancels the running search, posts LoadingState, resolves stations and
 * podcasts concurrently, and posts a timestamped ResultSuccess with the search id. That id is also
 * stored in lastQuery, and the first click on those results consumes it, so click feedback goes
 * out at most once per search.
 */
package com.tordato.countryradios.screens.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.network.c
import com.garlano.gamesapi.GamesApi
import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.search.SearchRequest
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.screens.common.SelectionState
import com.tordato.radios.mx.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.NoWhenBranchMatchedException

class SearchViewModel(
    private val apiClient: c,
    private val userContentRepository: FavoriteToggler,
    private val gamesApi: GamesApi?,
) : ViewModel() {

    private val searchRepository: SearchRequest = SearchRequest.instance
    private val resultsLiveData: MutableLiveData<ResultState> = MutableLiveData()
    /**
     * The only running search, so that only the newest one posts results; it is replaced on every
     * new request and cancelled in onCleared.
     */
    private var searchJob: Job? = null
    /**
     * Holds the search id of the latest successful search, not its text. It is atomic because
     * search() sets it on an IO thread while a click coroutine on another thread reads and clears
     * it.
     */
    private val lastQuery: AtomicReference<String?> = AtomicReference(null)
    private val uiStateLiveData = MutableLiveData<SelectionState>()
    val navigationEvents = LiveEvent<Any>()
    val itemEvents = LiveEvent<SelectedListItem>()
    /** The last ten queries that found results, the newest first, for the search field's suggestions. */
    val searchHistory = MutableLiveData<List<String>>()
    /** Whether the app plays and what, for the result lists to mark the playing row (uiState). */
    val listState: MutableLiveData<SelectionState> get() = uiStateLiveData

    val resultsState: LiveData<ResultState> get() = resultsLiveData
    /**
     * Shares one LiveData with listState, which only widens its type to mutable.
     */
    val uiState: LiveData<SelectionState> get() = uiStateLiveData
    val navigationEventsState get() = navigationEvents
    val itemEventsState get() = itemEvents

    /**
     * Example for the cache check: the same query 20 minutes later returns at once, while 31
     * minutes later it searches again. toMinutes truncates, so an age of 30 minutes 59 seconds
     * still counts as 30 and is skipped.
     */
    fun search(searchQuery: String, playerIconsOnly: Boolean) {
        val lastResults = resultsLiveData.value
        if (lastResults is ResultSuccess) {
            val resolved = lastResults.result as SearchResultResolved
            val minutesAgo = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - resolved.timestamp)
            if (resolved.query == searchQuery && minutesAgo <= 30) {
                Timber.d("Skip search request (results are already in memory)")
                return
            }
        }

        // Cancelling first makes the old job's isActive checks fail, so it cannot overwrite the
        // new LoadingState with stale results.
        searchJob?.cancel()
        resultsLiveData.postValue(LoadingState)
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Device token stored in the default preferences, empty when missing
                val otherToken = com.facebook.appevents.iap.s.r(
                    MainApplication.getInstance()!!.applicationContext,
                    R.string.pref_key_other_device_token,
                    ""
                )
                val searchResults = searchRepository.search(searchQuery, otherToken)

                if (searchResults == null) {
                    if (isActive) {
                        resultsLiveData.postValue(ErrorState(RuntimeException("Search results for \"$searchQuery\" came back null")))
                    }
                    return@launch
                }

                // The two lookups run in parallel, and nothing is posted until both have been
                // awaited.
                val resolvedStationsContinuation = StationsByIdContinuation(this@SearchViewModel, searchResults, null)
                val resolvedStations = async { resolvedStationsContinuation.invokeSuspend(Result.success(Unit)) as List<*> }
                val resolvedPodcastsContinuation = PodcastMappingContinuation(this@SearchViewModel, searchResults, null)
                val resolvedPodcasts = async { resolvedPodcastsContinuation.invokeSuspend(Result.success(Unit)) as List<*> }

                val stationsUnwrapped = resolvedStations.await()
                val podcastsUnwrapped = resolvedPodcasts.await()

                // A job that a newer search has cancelled ends here without posting anything.
                if (isActive) {
                    // A blank query is sent nowhere and has no search id.
                    val uuid = searchResults.b_4 as String?
                    val resolvedResults = SearchResultResolved(searchQuery, System.currentTimeMillis(), uuid, stationsUnwrapped, podcastsUnwrapped)
                    // The id is stored before the results are posted, so a click on the new list
                    // finds it already in place.
                    lastQuery.set(uuid)
                    resultsLiveData.postValue(ResultSuccess(resolvedResults))
                    // Moves the query to the front and removes its older copy, keeping at most
                    // ten. Example: with history [b, a], searching "a" gives [a, b].
                    if (searchQuery.isNotBlank()) searchHistory.postValue((listOf(searchQuery) + (searchHistory.value ?: emptyList()).minus(searchQuery)).take(10))
                }
            } catch (e: Exception) {
                // Cancellation also lands here, but isActive is then false, so a superseded search
                // never posts an error.
                if (isActive) {
                    resultsLiveData.postValue(ErrorState(e))
                }
            }
        }
    }

    /**
     * The click event is posted at once and does not wait for tracking; a tracking failure is only
     * recorded to Crashlytics.
     */
    fun onItemSelected(itemPosition: Int, item: Playable) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                trackSearchResultClick(this@SearchViewModel, itemPosition, item)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        itemEvents.postValue(SelectedListItem(item))
    }

    /** Adds the result to the favourites or takes it out, off the main thread. */
    fun toggleFavorite(item: Playable) {
        viewModelScope.launch(Dispatchers.IO) { userContentRepository.toggleFavorite(item) }
    }

    override fun onCleared() {
        super.onCleared()

        searchJob?.cancel()
        searchJob = null
    }

    companion object {
        /**
         * Only podcasts and radio stations are reported; any other Playable returns before doing
         * anything. Feedback is sent only while the shown results have a non-blank id equal to
         * lastQuery. Example: the first click on results with id X swaps lastQuery from X to null
         * and sends. A second click finds null, which is not X, and returns. Because of
         * short-circuiting, a blank id returns without clearing lastQuery.
         */
        private fun trackSearchResultClick(
            viewModel: SearchViewModel, itemPosition: Int, item: Playable) {
            val kind: Int = when(item) {
                is Podcast -> 2
                is RadioStation -> 1
                else -> return
            }
            val contextId = item.objectId

            val clickedItemPosition = itemPosition + 1 // positions are reported 1-based
            val contextRef = org.slf4j.helpers.h.c_3
            val searchType = when(kind) {
                1 -> 1
                2 -> 2
                else -> throw NoWhenBranchMatchedException()
            }

            val resolvedState = viewModel.resultsLiveData.value
            val reformatResults = (resolvedState as? ResultSuccess)?.result as SearchResultResolved?
            val resolvedQueryIdentifier = reformatResults?.searchUuid
            if (resolvedQueryIdentifier.isNullOrBlank() || viewModel.lastQuery.getAndSet(null) != resolvedQueryIdentifier) {
                return
            }

            MyTunerApi.sendSearchFeedback(clickedItemPosition, contextRef, searchType, resolvedQueryIdentifier, contextId)
        }
    }
}
