package com.airbnb.lottie.network

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.sqlite.SQLiteStatement
import android.graphics.Rect
import android.location.LocationManager
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.support.v4.media.m
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.I0
import androidx.appcompat.widget.l1
import androidx.appcompat.widget.m1
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.D0
import androidx.core.view.S
import androidx.core.view.a0
import androidx.core.view.y
import androidx.datastore.preferences.protobuf.n0
import androidx.lifecycle.b0
import androidx.media3.exoplayer.audio.E
import androidx.media3.exoplayer.video.l
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garlano.ituner.RadioApp
import com.garlano.ituner.analytics2.AnalyticsManager
import com.garlano.ituner.analytics2.TopListPodcastClickEvent
import com.garlano.ituner.analytics2.TopListRadioClickEvent
import com.garlano.ituner.repositories.model.CountryItem
import com.garlano.ituner.repositories.model.GenreItem
import com.garlano.ituner.repositories.model.RadioListItem
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.usercontent.UserContentUseCase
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
import com.garlano.mytunerlib.data.local.db.callbacks.KnownTablesCallback
import com.garlano.player.playlist.parser.ParserHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedItemClickJob
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemClickJob
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.countryradios.screens.main.MainActivityCallback
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.radios.mx.R
import com.bumptech.glide.load.model.q
import com.bumptech.glide.load.model.v
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.obrazo.sdk.utils.location.LocationCallback
import com.criteo.publisher.advancednative.CriteoNativeAdListener
import com.criteo.publisher.adview.t
import com.google.android.exoplayer2.upstream.B
import com.google.android.exoplayer2.upstream.x
import com.google.android.exoplayer2.upstream.z
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.k
import net.sqlcipher.database.SupportFactory
import org.greenrobot.greendao.query.Join

/**
 * The meaning of b_4 depends on a. Each method casts b_4 to the type its case expects, so calling
 * a method that does not match the a given at construction throws ClassCastException.
 */
class c(@JvmField var b_4: Any?, @JvmField val a: Int) :
    y,
    I0,
    androidx.sqlite.db.c,
    PlayableClickListener,
    q,
    com.bumptech.glide.load.model.a_2,
    LocationCallback,
    t,
    com.criteo.publisher.privacy.gdpr.a_2,
    BiddingTokenCallback,
    com.google.android.exoplayer2.source.dash.b,
    x {
    /**
     * Type 10 leaves b_4 null, type 8 gets a fixed c instance, and every other type gets an
     * AtomicBoolean starting at false.
     */
    constructor(type: Int) : this(
        when (type) {
            8 -> androidx.media3.exoplayer.hls.c(false, 5, 1.0f, 0)
            10 -> null
            else -> AtomicBoolean(false)
        },
        type
    )

    companion object {
        @JvmStatic
        fun C(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): c {
            // The item is always marked as not a heading. The info is stored in b_4 with a = 4.
            return c(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                4
            )
        }

        // Any element in the list is unexpected
        @JvmStatic
        fun b(list: List<*>) {
            // An empty list returns normally. The first element makes it throw without the rest
            // being looked at.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw m.c(iterator)
            }
        }

        // Builds a file-system-safe cache name, hashing the url part when it is too long
        @JvmStatic
        fun e(url: String, extension: b, isTemporary: Boolean): String {
            var fileExtension = extension.a
            if (isTemporary) {
                fileExtension = ".temp$fileExtension"
            }
            var sanitizedUrl = url.replace("\\W+".toRegex(), "")
            // The sanitized url plus the extension never exceed 242 characters. For example, a
            // 5-character extension made temporary becomes 10 characters, leaving 232 for the url
            // part.
            val maxLength = 242 - fileExtension.length
            if (sanitizedUrl.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (ignored: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to the length bound instead. It stays
                    // deterministic, but urls that share the first maxLength characters give the
                    // same name.
                    sanitizedUrl = sanitizedUrl.substring(0, maxLength)
                    return m.l("lottie_cache_", sanitizedUrl, fileExtension)
                }
                // The MD5 digest is 16 bytes, which gives 32 hex characters and always fits in
                // maxLength. The same sanitized url always maps to the same name.
                val bytes = digest.digest(sanitizedUrl.toByteArray())
                val builder = StringBuilder()
                for (byteValue in bytes) {
                    // For a Byte argument, Formatter adds 256 to negative values, so every byte
                    // becomes exactly two hex digits. For example, -1 becomes "ff".
                    builder.append(String.format("%02x", byteValue))
                }
                sanitizedUrl = builder.toString()
            }
            return m.l("lottie_cache_", sanitizedUrl, fileExtension)
        }

        @JvmStatic
        fun m(): ArrayList<GenreItem> {
            val daoSession = RadioApp.instance!!.daoSession()
            // This throws instead of returning an empty list when the current country code has no
            // stored country.
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = country.id
            // The genre query is built once and cached in Genre.countryGenresQuery. Later calls
            // reuse it and only rebind its parameters.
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
            // Because the query object is shared, both parameters are set on every call. Their
            // positions follow the order of the two conditions added when it was built.
            val genreQuery = Genre.countryGenresQuery.forCurrentThread()
            genreQuery.setParameter(0, countryId)
            genreQuery.setParameter(1, 0)
            val genreEntities = genreQuery.list()
            val genres = ArrayList<Genre>()
            // Null entities are skipped rather than wrapped.
            for (entity in genreEntities as ArrayList<GenreEntity?>) {
                if (entity != null) {
                    genres.add(Genre(entity))
                }
            }
            val result = ArrayList<GenreItem>(genres.size)
            // Each genre runs its own count query for the current country, so the cost grows with
            // the number of genres.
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
            val daoSession = RadioApp.instance!!.daoSession()
            val radioListDao = daoSession.radioListDao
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
            // A count query runs per list. It filters only on hidden, not on country.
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
            val maxResults = if (limit < 0) {
                -1
            } else {
                1000
            }
            val daoSession = RadioApp.instance!!.daoSession()
            // ordersByRadio maps a radio id to its order within this list, so each loaded radio
            // can carry its list position before sorting.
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
            // Hidden radios are dropped after the limit is applied, so fewer than maxResults
            // radios may come back.
            val radios = radiosQuery.listIterator()
            val visibleRadios = ArrayList<Radio>()
            while (radios.hasNext()) {
                val entity = radios.next() as RadioEntity
                entity.listOrder = ordersByRadio.get(entity.id)
                if (entity.hidden.equals(false)) {
                    visibleRadios.add(Radio(entity))
                }
            }
            // The sort runs after listOrder has been set on every entity.
            Collections.sort(visibleRadios, compareBy { it.entity.listOrder })
            return visibleRadios
        }

        @JvmStatic
        fun v(): List<CountryItem> {
            val daoSession = RadioApp.instance!!.daoSession()
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = country.id
            val countriesQuery = daoSession.countryDao.queryBuilder()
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
            val daoSession = RadioApp.instance!!.daoSession()
            // Unlike the other lookups, a missing current country gives an empty list here rather
            // than an exception.
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: return emptyList()
            val countryId = country.id
            val radiosQuery = daoSession.radioDao.queryBuilder()
            val where = radiosQuery
            where.where(GDAORadioDao.Properties.Country.notEq(countryId))
            where.where(GDAORadioDao.Properties.Hidden.eq(false))
            radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
            // At most 1000 radios are returned, in ascending Ord.
            radiosQuery.limit(1000)
            return Radio.fromEntities(radiosQuery.list())
        }

        @JvmStatic
        fun x(genreId: Long?, countryId: Long?): List<Radio> {
            val daoSession = RadioApp.instance!!.daoSession()
            val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
                ?: throw RuntimeException("Null country when getting list of genres!")
            val currentCountryId = country.id
            val radiosQuery = daoSession.radioDao.queryBuilder()
            val countryProperty = GDAORadioDao.Properties.Country
            val where = radiosQuery
            where.where(countryProperty.notEq(currentCountryId))
            where.where(GDAORadioDao.Properties.Hidden.eq(false))
            radiosQuery.orderAsc(GDAORadioDao.Properties.Ord)
            // A null argument skips its filter. Both country conditions are combined with the
            // existing ones.
            if (countryId != null) {
                where.where(countryProperty.eq(countryId))
            }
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
            return RadioApp.instance!!.daoSession().radioListDao.count() > 1L
        }
    }

    private fun E() {}

    private fun F() {}

    private fun G() {}

    // Requests location updates, never more often than the minimum interval
    fun A(provider: String, minTime: Long, minDistance: Float, intent: PendingIntent) {
        // A null LocationManager makes this a no-op.
        val locationManager = b_4 as LocationManager?
        locationManager?.requestLocationUpdates(
            provider,
            if (minTime < 62671L) 62671L else minTime,
            minDistance,
            intent
        )
    }

    fun B(provider: String): Boolean {
        // This is false when no LocationManager is held.
        val locationManager = b_4 as LocationManager?
        return locationManager != null && locationManager.isProviderEnabled(provider)
    }

    override fun C0(factory: v): com.bumptech.glide.load.model.p_2 {
        // Mode 20 reads from assets and mode 21 from resources through the Uri loader. Any other
        // mode treats b_4 as a Context.
        return when (a) {
            20 -> {
                val assets = b_4 as AssetManager
                com.bumptech.glide.load.model.b(0, assets, this)
            }
            21 -> {
                val uriLoader = factory.a(Uri::class.java, InputStream::class.java)
                val resources = b_4 as Resources
                com.bumptech.glide.load.model.b(resources, uriLoader)
            }
            else -> {
                val context = b_4 as Context
                com.bumptech.glide.load.model.l(context, 2)
            }
        }
    }

    /**
     * When the dispatcher has no handler, the error is only logged.
     */
    fun D(error: Exception) {
        androidx.media3.common.util.a_2.n("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (b_4 as E).D0
        val handler = eventDispatcher.a
        handler?.post(androidx.media3.exoplayer.audio.h(eventDispatcher, error, 1))
    }

    fun H(): File {
        val contextHolder = b_4 as androidx.work.impl.d
        val cacheDir = File(contextHolder.a.cacheDir, "lottie_network_cache")
        // A plain file that occupies the directory name is deleted first, because mkdirs cannot
        // create the directory over it.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun I(result: Any?) {
        // A list must hold only Parcels, and each one is rewound, read into a MediaItem and
        // recycled. A single Parcel gives one item. Anything else, including null, sends a null
        // result.
        val callback = b_4 as MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            val items = ArrayList<MediaBrowser.MediaItem>(result.size)
            for (element in result) {
                val parcel = element as Parcel
                // The parcel position is reset so reading starts at the first byte rather than
                // where writing stopped.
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

    @Throws(IOException::class)
    fun J(url: String, inputStream: InputStream, extension: b): File {
        // The download is written under the temporary name. o() only looks up the final names, so
        // a partly written file is never returned from the cache.
        val tempName = e(url, extension, true)
        val tempFile = File(H(), tempName)
        try {
            // Both streams are closed even when a read or write throws. A failed copy leaves the
            // partial temporary file in place.
            val output: OutputStream = FileOutputStream(tempFile)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val length = inputStream.read(buffer)
                    if (length == -1) break
                    output.write(buffer, 0, length)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        // The temporary file is returned as is, and nothing here renames it.
        return tempFile
    }

    override fun a(loadable: z, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    override fun c(menu: androidx.appcompat.view.menu.n, item: androidx.appcompat.view.menu.p_2) {
        val popup = b_4 as androidx.appcompat.view.menu.h
        val handler = popup.f
        // Pending callbacks are cleared before a new one is posted, so only the latest item change
        // runs.
        handler.removeCallbacksAndMessages(null)
        val list = popup.h
        var idx = -1
        for (i in 0 until list.size) {
            if (menu === (list[i] as androidx.appcompat.view.menu.g).b) {
                idx = i
                break
            }
        }

        // A menu not present in the popup list posts nothing.
        if (idx == -1) {
            return
        }

        val nextIndex = idx + 1
        // next is null when the menu is the last one in the list.
        val next = if (nextIndex < list.size) {
            list[nextIndex] as androidx.appcompat.view.menu.g
        } else {
            null
        }

        val runnable = androidx.appcompat.view.menu.f(this, next, item, menu, 0)
        // The menu is the callback token, so l() can cancel exactly this runnable. It runs 200 ms
        // later.
        popup.f.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val factory: androidx.sqlite.db.c = b_4 as SupportFactory
        val context = configuration.a
        // The table names are passed to KnownTablesCallback together with the caller's original
        // callback.
        val callback = KnownTablesCallback(
            k.l0(
                arrayOf(
                    "file", "countries", "start", "store", "exceptions", "radio", "sequence", "suppress",
                    "equalizer", "traffic", "circuit", "home_screen", "settings", "dub", "navigation",
                    "app_playback_events", "file_name"
                )
            ),
            configuration.c
        )
        val name = configuration.b
        val useNoBackupDirectory = configuration.d
        // An empty name counts as missing, so the no-backup directory always gets a real database
        // name.
        if (useNoBackupDirectory && (name == null || name.length == 0)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return factory.create(
            SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, configuration.e)
        )
    }

    override fun d() {}

    override fun f() {
        val controller = b_4 as com.criteo.publisher.advancednative.a_2
        val executor = controller.d
        // Nothing is scheduled when the listener is no longer available.
        val listener = controller.c.get() as CriteoNativeAdListener? ?: return
        val clickTask = com.criteo.publisher.advancednative.d(listener, 2)
        executor.a.a(clickTask)
    }

    override fun g(loadable: z, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val resolver = b_4 as com.google.android.exoplayer2.source.dash.f
        // The flag is read under the same lock that guards it. When it is unset, an error is
        // reported instead of resolving.
        val initialized = synchronized(com.google.android.exoplayer2.util.a_2.i) {
            com.google.android.exoplayer2.util.a_2.j_3
        }
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            resolver.a.onUtcTimestampResolutionError(error)
            return
        }
        resolver.a()
    }

    override fun getConsentString(): String {
        // This is an empty string when no consent string is stored.
        return (b_4 as com.android.billingclient.api.e).e("IABTCF_TCString", "")
    }

    override fun getVersion(): Int {
        return 2
    }

    override fun h(view: View, insets: D0): D0 {
        when (a) {
            1 -> {
                // The original top inset is kept so new insets are only built when the top
                // actually changes.
                val originalTop = insets.d()
                val appCompatDelegate = b_4 as androidx.appcompat.app.H
                var newTop = insets.d()
                val subDecor = appCompatDelegate.v_2
                var showStatusGuard: Boolean
                if (subDecor != null && subDecor.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginParams = appCompatDelegate.v_2.layoutParams as ViewGroup.MarginLayoutParams
                    var marginsChanged: Boolean
                    if (appCompatDelegate.v_2.isShown) {
                        if (appCompatDelegate.c0 == null) {
                            appCompatDelegate.c0 = Rect()
                            appCompatDelegate.d0 = Rect()
                        }
                        val insetsRect = appCompatDelegate.c0
                        val localInsets = appCompatDelegate.d0
                        insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                        val decorView = appCompatDelegate.A_2
                        if (Build.VERSION.SDK_INT >= 29) {
                            l1.a(decorView, insetsRect, localInsets)
                        } else {
                            // The reflective lookup is tried only once. After a failure m1.b stays
                            // null and the step is skipped on later calls.
                            if (!m1.a) {
                                m1.a = true
                                try {
                                    m1.b = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows",
                                        Rect::class.java,
                                        Rect::class.java
                                    )
                                    if (!m1.b.isAccessible) {
                                        m1.b.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = m1.b
                            if (method != null) {
                                try {
                                    method.invoke(decorView, insetsRect, localInsets)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val insetTop = insetsRect.top
                        val insetLeft = insetsRect.left
                        val insetRight = insetsRect.right
                        val rootWindowInsets = S.a(appCompatDelegate.A_2)
                        val systemLeftInset = rootWindowInsets?.b() ?: 0
                        val systemRightInset = rootWindowInsets?.c() ?: 0
                        // Margins are only written back when they differ, which avoids an extra
                        // layout pass.
                        if (marginParams.topMargin == insetTop && marginParams.leftMargin == insetLeft &&
                            marginParams.rightMargin == insetRight
                        ) {
                            marginsChanged = false
                        } else {
                            marginParams.topMargin = insetTop
                            marginParams.leftMargin = insetLeft
                            marginParams.rightMargin = insetRight
                            marginsChanged = true
                        }
                        val context = appCompatDelegate.k
                        // The status guard view is created the first time there is a top inset.
                        // Later calls only resize it to the top margin and the side system insets.
                        if (insetTop > 0 && appCompatDelegate.C == null) {
                            appCompatDelegate.C = View(context)
                            appCompatDelegate.C.visibility = View.GONE
                            val guardParams = FrameLayout.LayoutParams(-1, marginParams.topMargin, 51)
                            guardParams.leftMargin = systemLeftInset
                            guardParams.rightMargin = systemRightInset
                            appCompatDelegate.A_2.addView(appCompatDelegate.C, -1, guardParams)
                        } else {
                            val statusGuard = appCompatDelegate.C
                            if (statusGuard != null) {
                                val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = marginParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != systemLeftInset ||
                                    guardParams.rightMargin != systemRightInset
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = systemLeftInset
                                    guardParams.rightMargin = systemRightInset
                                    appCompatDelegate.C.layoutParams = guardParams
                                }
                            }
                        }
                        val statusGuard = appCompatDelegate.C
                        showStatusGuard = statusGuard != null
                        // The guard is only recolored while it is not yet visible. The light color
                        // is chosen when the light status bar flag is set.
                        if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                            val guard = appCompatDelegate.C
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                                    androidx.core.content.b.getColor(context, R.color.abc_decor_view_status_guard_light)
                                } else {
                                    androidx.core.content.b.getColor(context, R.color.abc_decor_view_status_guard)
                                }
                            )
                        }
                        // When the guard is shown and H is false, the top inset is consumed here
                        // so the content is not padded twice.
                        if (!appCompatDelegate.H && showStatusGuard) {
                            newTop = 0
                        }
                    } else if (marginParams.topMargin != 0) {
                        marginParams.topMargin = 0
                        showStatusGuard = false
                        marginsChanged = true
                    } else {
                        showStatusGuard = false
                        marginsChanged = false
                    }
                    if (marginsChanged) {
                        appCompatDelegate.v_2.layoutParams = marginParams
                    }
                } else {
                    showStatusGuard = false
                }
                val statusGuard = appCompatDelegate.C
                if (statusGuard != null) {
                    statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                return a0.i(
                    view,
                    if (originalTop != newTop) insets.f(insets.b(), newTop, insets.c(), insets.a()) else insets
                )
            }
            else -> {
                val layout = b_4 as CoordinatorLayout
                // Equal insets do no work, and new insets trigger a layout.
                if (!Objects.equals(layout.n, insets)) {
                    layout.n = insets
                    val hasTopInset = insets.d() > 0
                    layout.o = hasTopInset
                    // Drawing is skipped only when there is no top inset and no background.
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    val insetsImpl = insets.a
                    if (!insetsImpl.m()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows &&
                                (child.layoutParams as androidx.coordinatorlayout.widget.d).a != null &&
                                insetsImpl.m()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    override fun i(
        loadable: z,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): com.google.android.exoplayer2.upstream.y {
        (b_4 as com.google.android.exoplayer2.source.dash.f).a.onUtcTimestampResolutionError(error)
        return B.e
    }

    override fun onItemClick(playable: Playable) {
        when (a) {
            // The click job runs in the fragment's scope. For mode 17 it runs in the view model's
            // scope.
            16 -> {
                val fragment = b_4 as RecommendedFragment
                kotlinx.coroutines.E.v(
                    b0.d(fragment),
                    null,
                    null,
                    RecommendedItemClickJob(fragment, playable, this, null),
                    3
                )
            }
            17 -> {
                val viewModel = (b_4 as HomeTabItemFragment).getViewModel()
                kotlinx.coroutines.E.v(b0.f(viewModel), null, null, HomeTabItemClickJob(viewModel, playable, null), 3)
            }
            else -> {
                val radio = playable as Radio
                // Other listeners are notified only when toggleFavorite returns true.
                if (((b_4 as RegionDetailFragment).vm.value as UserContentUseCase).toggleFavorite(radio)) {
                    CountryRadiosApplication.instance!!.events().notifyChanged()
                }
            }
        }
    }

    override fun k(): String {
        val consentStorage = b_4 as com.android.billingclient.api.e
        // -1 marks a missing key, and it also marks a stored value that is not an int, which is
        // reported. Either case returns "", while a stored 1 returns "1".
        val gdprApplies = try {
            (consentStorage.b as SharedPreferences).getInt("IABTCF_gdprApplies", -1)
        } catch (e: ClassCastException) {
            com.criteo.publisher.util.p_2.w(
                IllegalStateException("Expect an int type when reading IABTCF_gdprApplies", e)
            )
            -1
        }
        return if (gdprApplies != -1) gdprApplies.toString() else ""
    }

    override fun l(menu: androidx.appcompat.view.menu.n, item: androidx.appcompat.view.menu.p_2) {
        (b_4 as androidx.appcompat.view.menu.h).f.removeCallbacksAndMessages(menu)
    }

    override fun n(assetManager: AssetManager, path: String): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.k(assetManager, path, 0)
    }

    fun o(url: String): File? {
        // The lookup order is JSON, then ZIP, then GZIP, and the first existing file wins. It
        // returns null when none exist.
        val jsonFile = File(H(), e(url, b.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(H(), e(url, b.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(H(), e(url, b.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    override fun onBiddingTokenCollected(token: String) {
        (b_4 as SignalCallbacks).onSuccess(token)
    }

    override fun onPlayItemSelected(playable: Playable) {
        when (a) {
            16 -> {
                ((b_4 as RecommendedFragment).mainActivityCallback.value as MainActivityCallback).play(playable, null)
            }
            17 -> {
                val fragment = b_4 as HomeTabItemFragment
                val adapter = fragment.adapter
                val itemIndex: Int? = if (adapter != null) {
                    (adapter.data as ArrayList<*>).indexOf(playable)
                } else {
                    null
                }
                if (itemIndex != null) {
                    // Positions are 1-based, so index 0 is position 1. A playable that is not in
                    // the adapter gives index -1 and position 0.
                    val position = itemIndex + 1
                    val tabName = fragment.tabName
                    val isTopList = tabName == "REGIONAL_APP_COUNTRY_TOP" || tabName == "COUNTRY_TOP"
                    val sessionCounter = RadioApp.instance!!.sessionCounter
                    // The first-click event is only logged in the first session and while o() is
                    // false. d() is called before logging.
                    if (sessionCounter.l() <= 1) {
                        val alreadyClicked = sessionCounter.o()
                        val analyticsTracker = fragment.analyticsTracker
                        if (!alreadyClicked) {
                            sessionCounter.d()
                            if (isTopList) {
                                val tracker = analyticsTracker.value as AnalyticsManager
                                timber.log.d.a.a("firstSessionFirstClickInTopStations()")
                                org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM", tracker.logger)
                            } else {
                                val tracker = analyticsTracker.value as AnalyticsManager
                                timber.log.d.a.a("firstSessionFirstClickInCustomTab()")
                                org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_CUSTOM_TAB", tracker.logger)
                            }
                        }
                        // Top-list click events are tracked only for Radio and Podcast.
                        if (isTopList) {
                            if (playable is Radio) {
                                (analyticsTracker.value as AnalyticsManager).track(TopListRadioClickEvent(position))
                            } else if (playable is Podcast) {
                                (analyticsTracker.value as AnalyticsManager).track(TopListPodcastClickEvent(position))
                            }
                        }
                    }
                }
                // An empty tab name gives a null play source.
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
                val sessionCounter = RadioApp.instance!!.sessionCounter
                if (sessionCounter.l() <= 1 && !sessionCounter.o()) {
                    sessionCounter.d()
                    val tracker = fragment.analyticsTracker.value as AnalyticsManager
                    timber.log.d.a.a("firstSessionFirstClickInLegacyStations()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_LOCALS", tracker.logger)
                }
                // The statistics bundle and play request are sent only when a media controller is
                // connected.
                val mediaController = fragment.mediaConnection!!.c as com.criteo.publisher.adview.l?
                if (mediaController != null) {
                    val bundle = Bundle(1)
                    bundle.putString("tordato.STATISTICS", String.format("RADIOLIST:%s", fragment.analyticsListName))
                    mediaController.q().a(bundle, radio.mediaID)
                    n0.q(true)
                }
            }
        }
    }

    override fun r() {
        val controller = b_4 as com.criteo.publisher.advancednative.a_2
        val executor = controller.d
        // Nothing is scheduled when the listener is no longer available. This passes 1 where f()
        // passes 2.
        val listener = controller.c.get() as CriteoNativeAdListener? ?: return
        val impressionTask = com.criteo.publisher.advancednative.d(listener, 1)
        executor.a.a(impressionTask)
    }

    override fun t() {}

    fun u(limit: Int): ArrayList<Radio> {
        var maxResults = limit
        var nearestCity: City? = null
        val daoSession = RadioApp.instance!!.daoSession()
        val country = Country.forCode(daoSession, ParserHelper.countryCode(false))
        // A negative limit becomes 1000.
        if (maxResults < 0) {
            maxResults = 1000
        }
        // Without a current country, the default radios are loaded.
        if (country == null) {
            return Radio.loadDefault(daoSession, maxResults)
        }
        if (country.entity.use_states) {
            val location = LocationUseCase.lastKnownLocation()
            val countryId = country.id
            val countryEntity = daoSession.countryDao.load(countryId)
            val loadedCountry = if (countryEntity != null) {
                Country(countryEntity)
            } else {
                null
            }
            // The nearest-city lookup needs the stored country to still use states and a known
            // last location. Otherwise the radios of the whole country are loaded.
            if (loadedCountry != null && loadedCountry.entity.use_states && location != null) {
                val cityQuery = daoSession.cityDao.queryBuilder()
                val latitude = location.latitude
                // Scales longitude differences to approximate distances at this latitude
                val longitudeScale = Math.pow(Math.cos(Math.toRadians(latitude)), 2.0)
                // Distances are squared degrees, with the longitude term scaled by cos² of the
                // latitude. At latitude 60°, cos is 0.5 and the scale is 0.25, so one degree of
                // longitude weighs a quarter of a degree of latitude. Locale.US keeps the decimal
                // point a '.', since a locale that prints commas would break the SQL.
                val orderBy = String.format(
                    Locale.US,
                    "(ABS(%1\$f-T.latitude) * ABS(%1\$f-T.latitude)) + (ABS(%2\$f-T.longitude) * ABS(%2\$f-T.longitude)) * %3\$f ASC",
                    latitude,
                    location.longitude,
                    longitudeScale
                )
                // The ordering is appended after any ordering the builder already holds, separated
                // by a comma, so it never replaces an earlier ORDER BY term.
                cityQuery.orderRaw(orderBy)
                // A limit of 1 with the distance ordering makes r() return only the nearest city,
                // or null when the city table is empty.
                cityQuery.limit(1)
                val cityEntity = cityQuery.unique()
                if (cityEntity != null) {
                    nearestCity = City(cityEntity)
                }
                if (nearestCity != null) {
                    val city = nearestCity.entity
                    // A nearest city in another country is not used, and the radios of the whole
                    // country are loaded instead. stateId is required to be non-null for a city of
                    // this country.
                    if (city.country == countryId) {
                        val stateId = city.state
                        val radioDao = daoSession.radioDao
                        val radiosQuery = radioDao.queryBuilder()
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
        // This is false when the preference was never stored.
        return com.facebook.appevents.iap.s.h(b_4 as RadioApp, R.string.pref_key_other_did_buy_inapp, false)
    }
}
