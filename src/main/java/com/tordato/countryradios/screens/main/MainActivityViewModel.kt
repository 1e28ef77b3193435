/*
 * Turns UI clicks and deep links into one-shot events that the activity observes through read-only
 * streams. Click and tab-selection calls post straight to the user-action stream. The load methods
 * run on the IO dispatcher inside viewModelScope, read the station or podcast and whether it is a
 * favorite, then post the result to that item's own stream. The add-to-favorites methods take
 * those results back and mark the item as a favorite, doing nothing when it is null. Work launched
 * here is cancelled with viewModelScope when the view model is cleared.
 */
package com.tordato.countryradios.screens.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.android.lifecycle.getReadOnly
import com.garlano.ituner.MyApplication
import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.usercontent.RecentFavoritesUseCase
import com.garlano.mytuner.dataprovider.db.objects.NavigationEntityItem
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.countryradios.screens.common.tooltips.parsing.HighlightHomeTab
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {

    /**
     * Built lazily, so the repository singleton is looked up only when a load or favorite call
     * first needs it.
     */
    private val userContentRepository: UserContentRepository by lazy {
        UserContentRepository.getInstance()
    }

    sealed interface UserAction {
        object ClickedSearchBar : UserAction

        /**
         * @param tabKey the key of the home tab that should be selected
         */
        data class DeeplinkSelectHomeTab(val tabKey: String?) : UserAction

        data class TooltipHighlightHomeTab(
            val message: String,
            val type: HighlightHomeTab,
            val preferenceName: String
        ) : UserAction

        data class ClickedItem(
            val item: NavigationEntityItem,
            val statisticsOpenSource: String?
        ) : UserAction
    }

    /**
     * LiveEvent hands each posted value out once, so a re-created activity does not replay an old
     * action.
     */
    private val mutableUserActions = LiveEvent<UserAction>()
    private val mutableDeepLinkPlayRadio = LiveEvent<Pair<String, RadioDeeplinkInfo>>()
    private val mutablePodcastInfo = LiveEvent<PodcastDeeplinkInfo>()

    val userActions = mutableUserActions.getReadOnly()
    val deepLinkPlayRadio = mutableDeepLinkPlayRadio.getReadOnly()
    val podcastInfo = mutablePodcastInfo.getReadOnly()

    fun userClickedItem(item: NavigationEntityItem, statisticsOpenSource: String?) {
        mutableUserActions.postValue(UserAction.ClickedItem(item, statisticsOpenSource))
    }

    /** A link that names a Home tab: the tab is selected (null: the top stations' tab). */
    fun deeplinkSelectHomeTab(tabKey: String?) {
        mutableUserActions.postValue(UserAction.DeeplinkSelectHomeTab(tabKey))
    }

    /**
     * A link's station, as the catalogue sync stored it, to be played as the link's play
     * ("DEEPLINK"); an unknown id posts a null radio.
     */
    fun loadRadioInfo(id: Long) {
        // The database read runs off the main thread, which is why results go out through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val radio = RadioStation.getById(MyApplication.getInstance().database, id)
            // The favorite status is checked only for a station that was found; with none, the
            // flag is false.
            val isInFavorites = radio?.let { userContentRepository.isFavorite(it) } ?: false
            mutableDeepLinkPlayRadio.postValue("DEEPLINK" to RadioDeeplinkInfo(id, radio?.title ?: "", isInFavorites, radio))
        }
    }

    fun addPodcastToFavorites(info: PodcastDeeplinkInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // A new use case is built on each call from the repository singletons and the
            // application's analytics tracker.
            val rfuc = RecentFavoritesUseCase(
                userContentRepository, PodcastsRepository.getInstance(),
                MyApplication.getInstance().analyticsTracker
            )
            // A deep link whose podcast was not found leaves favorites unchanged.
            info.podcast?.let { rfuc.setIsFavorite(it, true) }
        }
    }

    fun addRadioToFavorites(info: RadioDeeplinkInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val rfuc = RecentFavoritesUseCase(
                userContentRepository, PodcastsRepository.getInstance(),
                MyApplication.getInstance().analyticsTracker
            )
            // As for podcasts, a null radio leaves favorites unchanged.
            info.radio?.let { rfuc.setIsFavorite(it, true) }
        }
    }

    fun loadPodcastInfo(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val podcastsRepository = PodcastsRepository.getInstance()
            // Fall back to fetching the podcast when it is not stored locally
            val podcast = podcastsRepository.getLocalPodcast(id) ?: podcastsRepository.getPodcastInfo(id)
            // When neither the local nor the fetched lookup finds the podcast, the flag is false
            // and the info still carries the requested id.
            val isInFavorites = podcast?.let { userContentRepository.isFavorite(it) } ?: false

            val info = PodcastDeeplinkInfo(id, isInFavorites, podcast)
            mutablePodcastInfo.postValue(info)
        }
    }
}
