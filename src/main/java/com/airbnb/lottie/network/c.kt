/*
 * Builds lists of radios, genres, radio lists and countries from the greenDAO database held by
 * MainApplication, and passes Android callbacks on to whatever object an instance of c wraps. The
 * companion functions keep no state of their own apart from the shared Genre.countryGenresQuery
 * cache. Several of them first look up the current country from ParserHelper.countryCode(false),
 * then run a main query. For item lists they then run one COUNT query per row. Each instance
 * carries an untyped target b_4 and a number a: the instance methods cast b_4 to the type they
 * need, and the two click callbacks use a to choose between a RecommendedFragment (16), a
 * HomeTabItemFragment (17) or a RegionDetailFragment (any other value).
 */
package com.airbnb.lottie.network

import android.app.PendingIntent
import android.location.LocationManager
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.support.v4.media.m
import androidx.datastore.preferences.protobuf.n0
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import kotlinx.coroutines.launch
import com.garlano.ituner.MainApplication
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.analytics2.TopListPodcastClickEvent
import com.garlano.ituner.analytics2.TopListRadioClickEvent
import com.garlano.ituner.repositories.model.CountryItem
import com.garlano.ituner.repositories.model.GenreItem
import com.garlano.ituner.repositories.model.RadioListItem
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCity
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao
import com.garlano.mytuner.dataprovider.db.greendao.GenreEntity
import com.garlano.mytuner.dataprovider.db.greendao.RadioCityEntity
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity
import com.garlano.mytuner.dataprovider.db.greendao.RadioGenreEntity
import com.garlano.mytuner.dataprovider.db.greendao.RadioListDetailEntity
import com.garlano.mytuner.dataprovider.db.greendao.RadioListEntity
import com.garlano.mytuner.dataprovider.db.objects.City
import com.garlano.mytuner.dataprovider.db.objects.Country
import com.garlano.mytuner.dataprovider.db.objects.Genre
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.garlano.mytuner.dataprovider.db.objects.RadioList
import com.garlano.player.playlist.parser.ParserHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFavoriteDeletedJob
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemClickJob
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.radios.mx.R
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.greendao.query.Join
import timber.log.Timber

class c(@JvmField var b_4: Any?, @JvmField val a: Int) : PlayableClickListener {
    /**
     * Type 10 leaves b_4 null, and every other type gets an
     * AtomicBoolean starting at false.
     */
    constructor(type: Int) : this(
        when (type) {
            10 -> null
            else -> AtomicBoolean(false)
        },
        type
    )

    companion object {
        // Any element in the list is unexpected
        @JvmStatic
        fun b(list: List<*>) {
            // An empty list returns normally. Otherwise the function throws whatever m.c returns
            // for the iterator, and no element is ever returned to the caller.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw m.c(iterator)
            }
        }
        @JvmStatic
        fun m(): ArrayList<GenreItem> {
            val daoSession = MainApplication.instance.database
            // Throws instead of returning an empty list when the current country code matches no
            // stored Country.
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = country.id
            // The genre query is built once and kept in Genre.countryGenresQuery. It joins genres
            // to radios through RadioGenreEntity and keeps only genres with at least one
            // non-hidden radio whose country differs from the current one. distinct collapses the
            // one row per matching radio that the joins would otherwise produce, and names come
            // back in ascending order.
            if (Genre.countryGenresQuery == null) {
                val genreDao = daoSession.genreDao
                val builder = genreDao.queryBuilder()
                builder.distinct()
                builder.orderAsc(GDAOGenreDao.Properties.Name)
                val genreJoin = builder.join(
                    GDAOGenreDao.Properties.Id,
                    RadioGenreEntity::class.java,
                    GDAORadioGenreDao.Properties.Genre
                )
                val radioProperty = GDAORadioGenreDao.Properties.Radio
                val radioIdProperty = GDAORadioDao.Properties.Id
                val radioDao = RadioEntity::class.java
                builder.join(genreJoin as Join<*, GenreEntity>, radioProperty, radioDao, radioIdProperty)
                    .where(GDAORadioDao.Properties.Country.notEq(countryId), GDAORadioDao.Properties.Hidden.eq(false))
                Genre.countryGenresQuery = builder.build()
            }
            // forCurrentThread returns an instance bound to the calling thread, so the shared
            // cached query can serve several threads. Its parameters are then set again because
            // the cache was built with the country id of whichever call created it, and that id
            // may differ now.
            val genreQuery = Genre.countryGenresQuery.forCurrentThread()
            // Parameter 0 is the Country.notEq value and parameter 1 the Hidden.eq value, in the
            // order the join's where conditions were added. The 0 given for Hidden matches false,
            // since greenDAO stores booleans as integers.
            genreQuery.setParameter(0, countryId)
            genreQuery.setParameter(1, 0)
            val genreEntities = genreQuery.list()
            val genres = ArrayList<Genre>()
            // Null rows are skipped, and the name order from the query is kept in the result.
            for (entity in genreEntities as ArrayList<GenreEntity?>) {
                if (entity != null) {
                    genres.add(Genre(entity))
                }
            }
            val result = ArrayList<GenreItem>(genres.size)
            // One COUNT query runs per genre, so the cost grows with the number of genres. Each
            // count uses the same filters as the genre query: radios of this genre outside the
            // current country that are not hidden. For example, a genre linked to three such
            // radios and one hidden radio gets a count of 3.
            for (genre in genres) {
                val currentCountryId = country.id
                val genreId = genre.entity.id!!
                val radiosQuery = daoSession.radioDao.queryBuilder()
                radiosQuery.distinct()
                val where = radiosQuery
                where.where(GDAORadioDao.Properties.Country.notEq(currentCountryId))
                where.where(GDAORadioDao.Properties.Hidden.eq(false))
                radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
                radiosQuery.join(GDAORadioDao.Properties.Id, RadioGenreEntity::class.java, GDAORadioGenreDao.Properties.Radio)
                    .where(GDAORadioGenreDao.Properties.Genre.eq(genreId))
                val radioCount = radiosQuery.count()
                val entity = genre.entity
                result.add(GenreItem(entity.id, radioCount, entity.name))
            }
            return result
        }

        @JvmStatic
        fun p(): ArrayList<RadioListItem> {
            val daoSession = MainApplication.instance.database
            val radioListDao = daoSession.radioListDao
            // Lists are ordered by Rank. Through the inner joins via RadioListDetailEntity to
            // RadioEntity, only lists holding at least one non-hidden radio are returned, and
            // distinct keeps each list once however many radios match.
            val listQuery = radioListDao.queryBuilder()
            listQuery.orderAsc(GDAORadioListDao.Properties.Rank)
            listQuery.distinct()
            val detailJoin = listQuery.join(
                GDAORadioListDao.Properties.Id,
                RadioListDetailEntity::class.java,
                GDAORadioListDetailDao.Properties.Radio_list
            )
            val radioProperty = GDAORadioListDetailDao.Properties.Radio
            val radioIdProperty = GDAORadioDao.Properties.Id
            val radioDao = RadioEntity::class.java
            listQuery.join(detailJoin as Join<*, RadioListEntity>, radioProperty, radioDao, radioIdProperty)
                .where(GDAORadioDao.Properties.Hidden.eq(false))
            val listEntities = listQuery.list()
            val lists = ArrayList<RadioList>()
            for (entity in listEntities as ArrayList<RadioListEntity?>) {
                if (entity != null) {
                    lists.add(RadioList(entity))
                }
            }
            val result = ArrayList<RadioListItem>(lists.size)
            // Each list then gets its own COUNT of the non-hidden radios linked to it. A list
            // linked to five radios, two of them hidden, reports 3.
            for (radioList in lists) {
                val listId = radioList.entity.id!!
                val radiosQuery = daoSession.radioDao.queryBuilder()
                radiosQuery.where(GDAORadioDao.Properties.Hidden.eq(false))
                radiosQuery.join(
                    GDAORadioDao.Properties.Id,
                    RadioListDetailEntity::class.java,
                    GDAORadioListDetailDao.Properties.Radio
                ).where(GDAORadioListDetailDao.Properties.Radio_list.eq(listId))
                val radioCount = radiosQuery.count()
                val entity = radioList.entity
                result.add(RadioListItem(entity.id, radioCount, entity.name))
            }
            return result
        }

        @JvmStatic
        fun s(limit: Int, listId: Long): ArrayList<Radio> {
            // A negative limit becomes 1000, as in u.
            val maxResults = if (limit < 0) {
                1000
            } else {
                limit
            }
            val daoSession = MainApplication.instance.database
            // Maps each radio id to its rank in this list, because the radio query below has no
            // ORDER BY and these ranks are the only ordering. If a radio appears twice in the
            // list, the later row's rank overwrites the earlier one.
            val ordersByRadio = androidx.collection.LongSparseArray<Long>()
            val detailsQuery = daoSession.radioListDetailDao.queryBuilder()
            detailsQuery.where(GDAORadioListDetailDao.Properties.Radio_list.eq(listId))
            val details = detailsQuery.listIterator()
            while (details.hasNext()) {
                val detail = details.next() as RadioListDetailEntity
                ordersByRadio.put(detail.radio, detail.rank.toLong())
            }
            val radiosQuery = daoSession.radioDao.queryBuilder()
            radiosQuery.join(
                GDAORadioDao.Properties.Id,
                RadioListDetailEntity::class.java,
                GDAORadioListDetailDao.Properties.Radio
            ).where(GDAORadioListDetailDao.Properties.Radio_list.eq(listId))
            if (maxResults >= 0) {
                radiosQuery.limit(maxResults)
            }
            val radios = radiosQuery.listIterator()
            val visibleRadios = ArrayList<Radio>()
            while (radios.hasNext()) {
                val entity = radios.next() as RadioEntity
                entity.listOrder = ordersByRadio.get(entity.id)
                // Hidden radios are dropped here, in memory, rather than by a where clause in the
                // query.
                if (entity.hidden.equals(false)) {
                    visibleRadios.add(Radio(entity))
                }
            }
            // Sorts by the rank copied in above. For example, details (radio 7, rank 3) and (radio
            // 9, rank 1) give radio 9 first, then radio 7.
            Collections.sort(visibleRadios, compareBy { it.entity.listOrder })
            return visibleRadios
        }

        @JvmStatic
        fun v(): List<CountryItem> {
            val daoSession = MainApplication.instance.database
            // Throws when the current country is unknown, the same way m and x do.
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = country.id
            val countriesQuery = daoSession.countryDao.queryBuilder()
            // Keeps countries flagged Show_in_list, other than the current one, that have at least
            // one non-hidden radio. The join yields one row per such radio, which distinct
            // collapses, and names come back in ascending order.
            val showInList = GDAOCountryDao.Properties.Show_in_list.eq(true)
            val idProperty = GDAOCountryDao.Properties.Id
            countriesQuery.where(showInList, idProperty.notEq(countryId))
            countriesQuery.orderAsc(GDAOCountryDao.Properties.Name)
            val countryProperty = GDAORadioDao.Properties.Country
            countriesQuery.join(idProperty, RadioEntity::class.java, countryProperty)
                .where(countryProperty.notEq(countryId), GDAORadioDao.Properties.Hidden.eq(false))
            countriesQuery.distinct()
            val countries = Country.fromEntities(countriesQuery.list())
            val result = ArrayList<CountryItem>()
            // Each country then gets its own COUNT of non-hidden radios, which means one extra
            // query per country.
            for (otherCountry in countries as List<Country>) {
                val otherCountryId = otherCountry.id
                val radiosQuery = daoSession.radioDao.queryBuilder()
                radiosQuery.distinct()
                val where = radiosQuery
                where.where(GDAORadioDao.Properties.Country.eq(otherCountryId))
                where.where(GDAORadioDao.Properties.Hidden.eq(false))
                val radioCount = radiosQuery.count()
                result.add(CountryItem(otherCountry.id, radioCount, otherCountry.entity.name))
            }
            return result
        }

        @JvmStatic
        fun w(): List<Radio> {
            val daoSession = MainApplication.instance.database
            // Unlike m, v and x, an unknown current country gives an empty list here instead of an
            // exception.
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: return emptyList()
            val countryId = country.id
            // Returns at most 1000 non-hidden radios from countries other than the current one, in
            // Ord order.
            val radiosQuery = daoSession.radioDao.queryBuilder()
            val where = radiosQuery
            where.where(GDAORadioDao.Properties.Country.notEq(countryId))
            where.where(GDAORadioDao.Properties.Hidden.eq(false))
            radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
            radiosQuery.limit(1000)
            return Radio.fromEntities(radiosQuery.list())
        }

        @JvmStatic
        fun x(genreId: Long?, countryId: Long?): List<Radio> {
            val daoSession = MainApplication.instance.database
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val currentCountryId = country.id
            val radiosQuery = daoSession.radioDao.queryBuilder()
            val countryProperty = GDAORadioDao.Properties.Country
            val where = radiosQuery
            where.where(countryProperty.notEq(currentCountryId))
            where.where(GDAORadioDao.Properties.Hidden.eq(false))
            radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
            // Separate where calls are ANDed together, so a countryId narrows the results further.
            // Passing the current country's id gives an empty list, because the radio's country
            // must also differ from it. A null countryId or genreId simply drops that filter.
            if (countryId != null) {
                where.where(countryProperty.eq(countryId))
            }
            // The genre filter is an inner join on RadioGenreEntity, so only radios linked to
            // genreId remain.
            if (genreId != null) {
                radiosQuery.join(GDAORadioDao.Properties.Id, RadioGenreEntity::class.java, GDAORadioGenreDao.Properties.Radio)
                    .where(GDAORadioGenreDao.Properties.Genre.eq(genreId))
            }
            return Radio.fromEntities(radiosQuery.list())
        }

        // True when more than one radio list is stored
        @JvmStatic
        fun y(): Boolean {
            // The DAO compiles its COUNT statement once and reuses it on later calls.
            return MainApplication.instance.database.radioListDao.count() > 1L
        }
    }

    private fun E() {}

    private fun F() {}

    private fun G() {}

    // Requests location updates, never more often than the minimum interval
    fun A(provider: String, minTime: Long, minDistance: Float, intent: PendingIntent) {
        // With minTime 1000 the request uses 62671, while 90000 is passed on unchanged. A null b_4
        // makes the call do nothing.
        val locationManager = b_4 as LocationManager?
        locationManager?.requestLocationUpdates(
            provider,
            if (minTime < 62671L) 62671L else minTime,
            minDistance,
            intent
        )
    }

    fun B(provider: String): Boolean {
        // Returns false when b_4 is null, without asking any provider.
        val locationManager = b_4 as LocationManager?
        return locationManager != null && locationManager.isProviderEnabled(provider)
    }

    /**
     * A List result must hold only Parcels, and each one is read back into a MediaItem. A single
     * Parcel gives one MediaItem. Anything else, including null, is answered with null, and an
     * empty list is sent as an empty list.
     */
    fun I(result: Any?) {
        val callback = b_4 as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            val items = ArrayList<MediaBrowser.MediaItem>(result.size)
            for (element in result) {
                val parcel = element as Parcel
                // Reading starts from position 0 whatever position the parcel was left at. The
                // parcel is recycled after it is read, so the caller must not use it afterwards.
                parcel.setDataPosition(0)
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            callback.sendResult(items)
            return
        }
        if (result is Parcel) {
            result.setDataPosition(0)
            callback.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(result))
            result.recycle()
            return
        }
        callback.sendResult(null)
    }
    fun d() {}

    fun getVersion(): Int {
        return 2
    }

    override fun onItemClick(playable: Playable) {
        // For 16, RecommendedFavoriteDeletedJob runs in the fragment's lifecycleScope, so it is
        // cancelled with the fragment's lifecycle. For 17, HomeTabItemClickJob runs in
        // viewModelScope, which is cancelled only when the view model is cleared. Any other a
        // needs b_4 to be a RegionDetailFragment and playable to be a Radio.
        when (a) {
            16 -> {
                val fragment = b_4 as RecommendedFragment
                fragment.lifecycleScope.launch { RecommendedFavoriteDeletedJob(fragment, playable as Playable2, this@c).run() }
            }
            17 -> {
                val viewModel = (b_4 as HomeTabItemFragment).getViewModel()
                viewModel.viewModelScope.launch { HomeTabItemClickJob(viewModel, playable).run() }
            }
            else -> {
                val radio = playable as Radio
                // Only a true result from toggleFavorite logs an add-to-favorites event. A false
                // result logs nothing.
                if (((b_4 as RegionDetailFragment).vm.value as FavoriteToggler).toggleFavorite(radio)) {
                    CountryRadiosApplication.instance!!.getFacebookAnalytics().logAddToFavorites()
                }
            }
        }
    }

    override fun onPlayItemSelected(playable: Playable) {
        // Uses the same a values as onItemClick. For 16 the playable plays with no source; for 17
        // it plays after the analytics steps with a HOMETAB source; any other value plays through
        // the fragment's media connection.
        when (a) {
            16 -> {
                ((b_4 as RecommendedFragment).mainActivityCallback.value as MainActivityCallback).play(playable, null)
            }
            17 -> {
                val fragment = b_4 as HomeTabItemFragment
                val adapter = fragment.adapter
                // A null adapter skips every analytics step but still plays the item. indexOf
                // gives -1 for a playable that is not in the data, which makes position 0.
                val itemIndex: Int? = if (adapter != null) {
                    (adapter.data as ArrayList<*>).indexOf(playable)
                } else {
                    null
                }
                if (itemIndex != null) {
                    // Positions are 1-based, so the first item in the adapter reports 1.
                    val position = itemIndex + 1
                    val tabName = fragment.tabName
                    // Only these two exact tab names count as top lists, and any other tab takes
                    // the custom tab branch.
                    val isTopList = tabName == "REGIONAL_APP_COUNTRY_TOP" || tabName == "COUNTRY_TOP"
                    val sessionCounter = MainApplication.instance.lottieNetworkClient
                    // The analytics steps run only while sessionCounter.l() is at most 1. Within
                    // that, the FIRST_CLICK step runs only when o() is false, after d() has been
                    // called. The per-item top list events do not depend on o().
                    if (sessionCounter.l() <= 1) {
                        val alreadyClicked = sessionCounter.o()
                        val analyticsTracker = fragment.analyticsTracker
                        if (!alreadyClicked) {
                            sessionCounter.d()
                            if (isTopList) {
                                val tracker = analyticsTracker.value as AnalyticsLogger
                                Timber.d("firstSessionFirstClickInTopStations()")
                                org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM", tracker.providers)
                            } else {
                                val tracker = analyticsTracker.value as AnalyticsLogger
                                Timber.d("firstSessionFirstClickInCustomTab()")
                                org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_CUSTOM_TAB", tracker.providers)
                            }
                        }
                        if (isTopList) {
                            // Per-item events exist only for Radio and Podcast, so other playable
                            // types track nothing here.
                            if (playable is Radio) {
                                (analyticsTracker.value as AnalyticsLogger).track(TopListRadioClickEvent(position))
                            } else if (playable is Podcast) {
                                (analyticsTracker.value as AnalyticsLogger).track(TopListPodcastClickEvent(position))
                            }
                        }
                    }
                }
                // An empty tab name gives a null source. A tab named COUNTRY_TOP gives the source
                // HOMETAB:COUNTRY_TOP.
                val source = if (fragment.tabName.length != 0) {
                    String.format("HOMETAB:%s", fragment.tabName)
                } else {
                    null
                }
                (fragment.mainActivityCallback.value as MainActivityCallback).play(playable, source)
            }
            else -> {
                val radio = playable as Radio
                val fragment = b_4 as RegionDetailFragment
                val sessionCounter = MainApplication.instance.lottieNetworkClient
                // Uses the same gating as tab 17: l() at most 1 and o() false, with d() called
                // before the FIRST_CLICK_PLAY_ITEM_LOCALS step.
                if (sessionCounter.l() <= 1 && !sessionCounter.o()) {
                    sessionCounter.d()
                    val tracker = fragment.analyticsTracker.value as AnalyticsLogger
                    Timber.d("firstSessionFirstClickInLegacyStations()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_LOCALS", tracker.providers)
                }
                // mediaConnection must be non-null, or the !! throws. When its c value is null
                // nothing plays, but the first-click step above may already have run.
                val mediaController = fragment.mediaConnection!!.c as com.criteo.publisher.adview.l?
                if (mediaController != null) {
                    val bundle = Bundle(1)
                    // The single extra records the list name; for example, an analyticsListName of
                    // Rock gives RADIOLIST:Rock.
                    bundle.putString("tordato.STATISTICS", String.format("RADIOLIST:%s", fragment.analyticsListName))
                    mediaController.q().playFromMediaId(radio.mediaID, bundle)
                    n0.q(true)
                }
            }
        }
    }

    fun t() {}

    /**
     * Chooses radios by the nearest city's state when the current country uses states and a
     * location is known. Every other path falls back to Radio.loadDefault or Radio.loadForCountry.
     * A negative limit becomes 1000 before any branch is taken.
     */
    fun u(limit: Int): ArrayList<Radio> {
        var maxResults = limit
        var nearestCity: City? = null
        val daoSession = MainApplication.instance.database
        val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
        if (maxResults < 0) {
            maxResults = 1000
        }
        // With no current country, default radios are loaded instead of throwing.
        if (country == null) {
            return Radio.loadDefault(daoSession, maxResults)
        }
        if (country.entity.use_states) {
            val location = LocationUseCase.getLocation()
            val countryId = country.id
            // The country row is loaded again by id and its use_states flag checked once more. A
            // missing row, like a null location, sends the call to loadForCountry.
            val countryEntity = daoSession.countryDao.load(countryId)
            val loadedCountry = if (countryEntity != null) {
                Country(countryEntity)
            } else {
                null
            }
            if (loadedCountry != null && loadedCountry.entity.use_states && location != null) {
                val cityQuery = daoSession.cityDao.queryBuilder()
                val latitude = location.latitude
                // Scales longitude differences to approximate distances at this latitude
                val longitudeScale = Math.pow(Math.cos(Math.toRadians(latitude)), 2.0)
                // Orders cities by the squared latitude difference plus the squared longitude
                // difference times cos² of the latitude, so the first row is the nearest city. At
                // latitude 60 the factor is 0.25, so one degree east weighs the same as half a
                // degree north. Locale.US keeps a decimal point in the numbers for the SQL, and T
                // is greenDAO's alias for the queried table.
                val orderBy = String.format(
                    Locale.US,
                    "(ABS(%1\$f-T.latitude) * ABS(%1\$f-T.latitude)) + (ABS(%2\$f-T.longitude) * ABS(%2\$f-T.longitude)) * %3\$f ASC",
                    latitude,
                    location.longitude,
                    longitudeScale
                )
                cityQuery.orderRaw(orderBy)
                cityQuery.limit(1)
                val cityEntity = cityQuery.unique()
                if (cityEntity != null) {
                    nearestCity = City(cityEntity)
                }
                if (nearestCity != null) {
                    val city = nearestCity.entity
                    // A nearest city that belongs to another country sends the call to
                    // loadForCountry.
                    if (city.country == countryId) {
                        val stateId = city.state
                        val radioDao = daoSession.radioDao
                        val radiosQuery = radioDao.queryBuilder()
                        // Radios are joined through RadioCityEntity to GDAOCity and kept when the
                        // city lies in the nearest city's state. distinct keeps a radio once even
                        // if it is linked to several cities of that state. Hidden radios are
                        // excluded, and the order follows Ord.
                        radiosQuery.distinct()
                        radiosQuery.where(GDAORadioDao.Properties.Hidden.eq(false))
                        radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
                        if (maxResults != -1) {
                            radiosQuery.limit(maxResults)
                        }
                        val radioProperty = GDAORadioCityDao.Properties.Radio
                        val cityJoin = radiosQuery.join(radioDao.pkProperty, RadioCityEntity::class.java, radioProperty)
                        val cityProperty = GDAORadioCityDao.Properties.City
                        val cityIdProperty = GDAOCityDao.Properties.Id
                        val cityDao = GDAOCity::class.java
                        radiosQuery.join(cityJoin as Join<*, RadioEntity>, cityProperty, cityDao, cityIdProperty)
                            .where(GDAOCityDao.Properties.State.eq(stateId))
                        return Radio.fromEntities(radiosQuery.list())
                    }
                }
            }
            return Radio.loadForCountry(daoSession, countryId, maxResults)
        }
        return Radio.loadForCountry(daoSession, country.id, maxResults)
    }

    fun z(): Boolean {
        // Passes b_4 as the MainApplication, together with the pref_key_other_did_buy_inapp
        // resource id and false, to s.h, and returns its result.
        return com.facebook.appevents.iap.s.h(b_4 as MainApplication, R.string.pref_key_other_did_buy_inapp, false)
    }
}
