/*
 * Loads the entries shown in one home tab and publishes them through LiveData as an
 * AppAsyncRequest. Creating the model starts the load. A deferred Single chooses a source from
 * tabType: stored recents or favourites, radios near the current location, a remote tab definition
 * from app settings, or a local top list. It runs that source on the io scheduler and reports
 * Loading, then Success or Failed, on the main thread. The subscription is held in a
 * CompositeDisposable that onCleared disposes, and the longer loops check for that so they can
 * stop early.
 */
package com.tordato.countryradios.screens.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.android.lifecycle.readOnly
import com.garlano.ituner.MyApplication
import com.garlano.ituner.application.AppSettingsManager
import com.garlano.ituner.location.MytunerLocationManager
import com.garlano.ituner.navigation.entities.FavoriteEntityItem
import com.garlano.mytuner.dataprovider.db.objects.Country
import com.garlano.mytuner.dataprovider.db.objects.NavigationEntityItem
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import com.tordato.countryradios.base.viewmodel.AppAsyncRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * tabType picks the branch in loadItems, and any key not matched there is looked up among the
 * remote tabs. defaultCountryCode is read only when building a local top list.
 */
class HomeTabItemViewModel(
    private val tabType: String,
    private val defaultCountryCode: String,
) : ViewModel() {

    companion object {
        /**
         * Passed unchanged to both UserSelectedEntity.getAll calls, the recents one and the
         * favourites one.
         */
        private val ALL_TYPES = intArrayOf(0, 1)
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Only this model writes to this holder; observers see it read-only through items. Its
     * elements are typed nullable.
     */
    private val mutableItems = MutableLiveData<AppAsyncRequest<List<NavigationEntityItem?>>>()
    val items = mutableItems.readOnly

    /**
     * Lets ViewModelProvider build the model with constructor arguments. create ignores modelClass
     * and always returns this type through an unchecked cast, so it must only be asked for
     * HomeTabItemViewModel.
     */
    class Factory(private val tabType: String, private val defaultCountryCode: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeTabItemViewModel(tabType, defaultCountryCode) as T
        }
    }

    /**
     * Loading starts on construction. Kotlin runs property initializers and init blocks in
     * declaration order, so compositeDisposable and mutableItems must stay declared above this
     * block, or loadItems would use them before they are assigned.
     */
    init {
        loadItems()
    }

    /**
     * Disposing cancels a load that is still running. The create-based branches check
     * emitter.isDisposed and return without emitting.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    private fun loadItems() {
        // defer runs this body at subscription, on the io thread chosen by subscribeOn. That is
        // why Loading goes through postValue instead of a direct set, and why each branch's Single
        // is built off the main thread.
        val default = Single.defer<List<Any?>> {
            FirebaseCrashlytics.getInstance()
                .log("HomeTabItemFragment: loading items for $tabType")
            mutableItems.postValue(AppAsyncRequest.Loading)
            when (tabType) {
                "RECENTS" -> {
                    // The filter drops null entries and entries that are not recent. Each kept
                    // entity is wrapped with its timestamp. A null result from getAll gives an
                    // empty list. distinct removes duplicates according to FavoriteEntityItem
                    // equality.
                    Single.fromCallable {
                        MyApplication.getInstance()
                            .daoSession
                            .let { daoSession ->
                                UserSelectedEntity.getAll(daoSession, 1, ALL_TYPES)
                                    ?.filter { it?.isRecent ?: false }
                                    ?.map {
                                        FavoriteEntityItem(
                                            it.getObject(daoSession),
                                            "RECENTS",
                                            it.timestamp
                                        )
                                    }
                                    ?.distinct()
                            } ?: emptyList()
                    }
                }

                "FAVORITES" -> {
                    // Mirrors the recents branch but keeps entries marked favourite. A null result
                    // from getAll returns an empty list early.
                    Single.fromCallable {
                        MyApplication.getInstance()
                            .daoSession
                            .let { daoSession ->
                                UserSelectedEntity.getAll(daoSession, 0, ALL_TYPES)
                                    ?.filter { it?.isFavorite ?: false }
                                    ?.map {
                                        FavoriteEntityItem(
                                            it.getObject(daoSession),
                                            "FAVORITES",
                                            it.timestamp
                                        )
                                    }?.distinct()
                            } ?: return@fromCallable emptyList()
                    }
                }

                "NEAR_ME" -> {
                    // If either coordinate is missing, or getClosest returns null, the tab gets an
                    // empty list rather than failing.
                    Single.fromCallable {
                        val latitude = MytunerLocationManager.getLatitude()
                        val longitude = MytunerLocationManager.getLongitude()

                        var nearRadios: List<NavigationEntityItem> = emptyList()
                        if(null != latitude && null != longitude) {
                            val nearbyRadios = Radio.getClosest(MyApplication.getInstance().daoSession, latitude, longitude, 60)
                            nearbyRadios?.map { FavoriteEntityItem(it, "NEAR_ME") }?.also {
                                nearRadios = it
                            }
                        }

                        nearRadios
                    }
                }

                "COUNTRY_TOP",
                "REGIONAL_APP_COUNTRY_TOP" -> {
                    if ("mexico".equals(
                            other = "usa",
                            ignoreCase = true
                        )
                    ) {
                        // For a country with useStates, the top list comes from the nearest state
                        // using the current coordinates, which may be null. Any other country, or
                        // no match for defaultCountryCode, gets the overall top list.
                        Single.fromCallable {
                            MyApplication.getInstance()
                                .daoSession
                                .let { daoSession ->
                                    val country = Country.getByCountryCode(daoSession, defaultCountryCode)

                                    if (null != country && country.useStates) {
                                        val latitude = MytunerLocationManager.getLatitude()
                                        val longitude = MytunerLocationManager.getLongitude()
                                        Radio.getTopForNearestState(daoSession, country.id, latitude, longitude, 1000)
                                    } else {
                                        Radio.getTop(daoSession, 1000)
                                    }
                                    ?.map { FavoriteEntityItem(it, tabType) }
                                    ?.distinct()
                                }
                        }
                    } else {
                        // Builds the tab from the remote tab whose key equals tabType, using at
                        // most its first 1000 items. A missing tab emits an empty list. An empty
                        // or null item list also emits an empty list and is recorded in
                        // Crashlytics. The flatMap below then replaces an empty list with the
                        // local top list.
                        Single.create<List<Any>> { emitter ->
                            var playables: List<Any> = emptyList()
                            val homeTab = AppSettingsManager.getInstance()
                                .remoteTabs
                                .find { it.mKey == tabType }
                            val homeTabItems = homeTab?.mTabItems?.take(1000)
                            if (null == homeTab) {
                                Timber.d("Tab not found: $homeTab")
                                emitter.onSuccess(playables)
                            } else if (null == homeTabItems || homeTabItems.isEmpty()) {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(RuntimeException("Tab type ${tabType} has null playables"))
                                emitter.onSuccess(playables)
                            } else {
                                // All radio ids are collected first so the radios are fetched in
                                // one getAllForIds call. The isDisposed check before that call
                                // skips the query if the load was already cancelled.
                                val radioIds = homeTabItems
                                    .filter { it.mRadioId != null }
                                    .map { it.mRadioId!! }
                                if (emitter.isDisposed) return@create
                                val entities = Radio.getAllForIds(MyApplication.getInstance().daoSession, radioIds)
                                val newPlayables = mutableListOf<Any>()
                                var podcastCount = 0 // For positioning
                                // The output keeps the remote order. A radio id with no matching
                                // NavigationEntityItem in entities is skipped silently. Podcasts
                                // are numbered among podcasts only: for [radio, podcast, radio,
                                // podcast] they get positions 0 and 1. The position is written
                                // onto the tab item's own podcast object.
                                homeTabItems.forEach { homeTabItem ->
                                    if (homeTabItem.mRadioId != null) {
                                        val e: Any? = entities[homeTabItem.mRadioId]
                                        if (e is NavigationEntityItem) {
                                            newPlayables.add(e)
                                        }
                                    } else if (homeTabItem.mPodcast != null) {
                                        homeTabItem.mPodcast!!.position = podcastCount++
                                        newPlayables.add(homeTabItem.mPodcast!!)
                                    }
                                    // Cancellation is checked only when the list size is a
                                    // multiple of 50, for example at 0, 50 and 100. While items
                                    // are skipped the size does not change, so the check repeats
                                    // on each item. return@create leaves the whole block without
                                    // emitting.
                                    if (newPlayables.size % 50 == 0 && emitter.isDisposed) {
                                        // Cancel processing
                                        return@create
                                    }
                                }
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(newPlayables)
                                }
                            }
                        }.flatMap { newItems ->
                            if (newItems.isNotEmpty()) {
                                Single.just(newItems)
                            } else {
                                // Used when the remote tab produced nothing, picking the list the
                                // same way as the local branch. If the query returns null, the let
                                // yields null; RxJava's fromCallable treats a null result as an
                                // error, so the request ends as Failed.
                                Single.fromCallable {
                                    MyApplication.getInstance()
                                        .daoSession
                                        .let { daoSession ->
                                            val country = Country.getByCountryCode(daoSession, defaultCountryCode)

                                            if (null != country && country.useStates) {
                                                val latitude = MytunerLocationManager.getLatitude()
                                                val longitude = MytunerLocationManager.getLongitude()
                                                Radio.getTopForNearestState(daoSession, country.id, latitude, longitude, 1000)
                                            } else {
                                                Radio.getTop(daoSession, 1000)
                                            }
                                            ?.map { FavoriteEntityItem(it, tabType) }
                                            ?.distinct()
                                        }
                                    }
                            }
                        }
                    }
                }

                else -> {
                    // Other tab keys use remote tabs only, with the same steps as the top-list
                    // branch but no local fallback. A missing or empty tab ends as Success with an
                    // empty list.
                    Single.create<List<Any?>> { emitter ->
                        var playables: List<Any?> = emptyList()
                        val homeTab = AppSettingsManager.getInstance()
                            .remoteTabs
                            .find { it.mKey == tabType }
                        val homeTabItems = homeTab?.mTabItems?.take(1000)
                        if (null == homeTab) {
                            Timber.d("Tab not found: $homeTab")
                            emitter.onSuccess(playables)
                        } else if (null == homeTabItems || homeTabItems.isEmpty()) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(RuntimeException("Tab type ${tabType} has null playables"))
                            emitter.onSuccess(playables)
                        } else {
                            val radioIds = homeTabItems
                                .filter { it.mRadioId != null }
                                .map { it.mRadioId!! }
                            if (emitter.isDisposed) return@create
                            val entities = Radio.getAllForIds(MyApplication.getInstance().daoSession, radioIds)
                            val newPlayables = mutableListOf<Any>()
                            var podcastCount = 0
                            homeTabItems.forEach { homeTabItem ->
                                when {
                                    homeTabItem.mRadioId != null -> {
                                        val e: Any? = entities[homeTabItem.mRadioId]
                                        if (e is NavigationEntityItem) {
                                            newPlayables.add(e)
                                        }
                                    }
                                    homeTabItem.mPodcast != null -> {
                                        // The counter increases only for podcasts, so radios
                                        // between them do not affect the positions.
                                        homeTabItem.mPodcast!!.position = podcastCount++ // For positioning
                                        newPlayables.add(homeTabItem.mPodcast)
                                    }
                                }
                                // Uses the same every-50 cancellation check as the top-list
                                // branch, including the repeated check while the size stays at a
                                // multiple of 50.
                                if (newPlayables.size % 50 == 0 && emitter.isDisposed) {
                                    // Cancel processing
                                    return@create
                                }
                            }
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(newPlayables)
                            }
                        }
                    }
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Add dispose disposable
        compositeDisposable.add(default.subscribeBy(
            onError = {
                FirebaseCrashlytics.getInstance()
                    .log("HomeTabItemFragment: load finished for $tabType with error")
                mutableItems.value = AppAsyncRequest.Failed(it)
            }, onSuccess = { items ->
                FirebaseCrashlytics.getInstance()
                    .log("HomeTabItemFragment: load finished for $tabType with count=${items.size}")
                @Suppress("UNCHECKED_CAST")
                mutableItems.value = AppAsyncRequest.Success(items as List<NavigationEntityItem?>)
            })
        )
    }
}
