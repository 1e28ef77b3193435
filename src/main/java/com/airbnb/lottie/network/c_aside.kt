// Moved aside from c.kt, unchanged, and left out of the build: the pieces of the first commit's
// c.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 4-9
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.sqlite.SQLiteStatement
import android.graphics.Rect
// lines 19-31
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
// lines 33-38
import androidx.lifecycle.b0
import androidx.media3.exoplayer.audio.E
import androidx.media3.exoplayer.video.l
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.garlano.ituner.RadioApp
import com.garlano.ituner.analytics2.AnalyticsManager
// lines 80-96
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
// lines 109-121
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
// lines 136-144
        @JvmStatic
        fun C(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): c {
            // The item is always marked as not a heading. The info is stored in b_4 with a = 4.
            return c(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                4
            )
        }

// lines 155-192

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

// lines 205-208
                val builder = l(genreDao)
                builder.a = true
                builder.o(" ASC", GDAOGenreDao.Properties.Name)
                val genreJoin = builder.i(
// lines 215-218
                val radioDao = genreDao.g.a(RadioEntity::class.java)
                builder.b(genreJoin.e, radioProperty, radioDao, radioIdProperty)
                    .a(GDAORadioDao.Properties.Country.c(countryId), GDAORadioDao.Properties.Hidden.a(false))
                Genre.countryGenresQuery = builder.e()
// lines 222-225
            val genreQuery = Genre.countryGenresQuery.c()
            genreQuery.e(0, countryId)
            genreQuery.e(1, 0)
            val genreEntities = genreQuery.d()
// lines 239-247
                val radiosQuery = l(daoSession.radioDao)
                radiosQuery.a = true
                val where = radiosQuery.b_4 as f
                where.a(GDAORadioDao.Properties.Country.c(currentCountryId))
                where.a(GDAORadioDao.Properties.Hidden.a(false))
                radiosQuery.o(" ASC", GDAORadioDao.Properties.Ord)
                radiosQuery.i(GDAORadioDao.Properties.Id, RadioGenreEntity::class.java, GDAORadioGenreDao.Properties.Radio)
                    .a(GDAORadioGenreDao.Properties.Genre.a(genreId))
                val radioCount = radiosQuery.g()
// lines 258-261
            val listQuery = l(radioListDao)
            listQuery.o(" ASC", GDAORadioListDao.Properties.Rank)
            listQuery.a = true
            val detailJoin = listQuery.i(
// lines 268-271
            val radioDao = radioListDao.g.a(RadioEntity::class.java)
            listQuery.b(detailJoin.e, radioProperty, radioDao, radioIdProperty)
                .a(GDAORadioDao.Properties.Hidden.a(false))
            val listEntities = listQuery.k()
// lines 306-309
            val ordersByRadio = androidx.collection.i<Long>()
            val detailsQuery = l(daoSession.radioListDetailDao)
            (detailsQuery.b_4 as f).a(GDAORadioListDetailDao.Properties.Radio_list.a(listId))
            val details = detailsQuery.l()
// lines 351-354
            countriesQuery.i(idProperty, RadioEntity::class.java, countryProperty)
                .a(countryProperty.c(countryId), GDAORadioDao.Properties.Hidden.a(false))
            countriesQuery.a = true
            val countries = Country.fromEntities(countriesQuery.k())
// lines 358-363
                val radiosQuery = l(daoSession.radioDao)
                radiosQuery.a = true
                val where = radiosQuery.b_4 as f
                where.a(GDAORadioDao.Properties.Country.a(otherCountryId))
                where.a(GDAORadioDao.Properties.Hidden.a(false))
                val radioCount = radiosQuery.g()
// lines 377-381
            val radiosQuery = l(daoSession.radioDao)
            val where = radiosQuery.b_4 as f
            where.a(GDAORadioDao.Properties.Country.c(countryId))
            where.a(GDAORadioDao.Properties.Hidden.a(false))
            radiosQuery.o(" ASC", GDAORadioDao.Properties.Ord)
// lines 395-398
            val where = radiosQuery.b_4 as f
            where.a(countryProperty.c(currentCountryId))
            where.a(GDAORadioDao.Properties.Hidden.a(false))
            radiosQuery.o(" ASC", GDAORadioDao.Properties.Ord)
// lines 414-421
            val statements = RadioApp.instance!!.daoSession().radioListDao.f
            // The COUNT statement is compiled once and cached in statements.h, then reused on
            // later calls.
            if (statements.h == null) {
                val sql = androidx.media3.exoplayer.h.n(StringBuilder("SELECT COUNT(*) FROM \""), statements.b, '"')
                statements.h = statements.a.m(sql)
            }
            return (statements.h.b as SQLiteStatement).simpleQueryForLong() > 1L
// lines 447-490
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
// lines 520-642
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
// lines 644-820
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
// lines 829-835
                kotlinx.coroutines.E.v(
                    b0.d(fragment),
                    null,
                    null,
                    RecommendedItemClickJob(fragment, playable, this, null),
                    3
                )
// lines 849-893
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
// lines 974-984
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
// lines 1028-1034
                val currentOrder = cityQuery.c_3 as StringBuilder?
                if (currentOrder == null) {
                    cityQuery.c_3 = StringBuilder()
                } else if (currentOrder.length > 0) {
                    (cityQuery.c_3 as StringBuilder).append(",")
                }
                (cityQuery.c_3 as StringBuilder).append(orderBy)
// lines 1050-1053
                        val radiosQuery = l(radioDao)
                        radiosQuery.a = true
                        (radiosQuery.b_4 as f).a(GDAORadioDao.Properties.Hidden.a(false))
                        radiosQuery.o(" ASC", GDAORadioDao.Properties.Ord)
// lines 1061-1064
                        val cityDao = radioDao.g.a(CityEntity::class.java)
                        radiosQuery.b(cityJoin.e, cityProperty, cityDao, cityIdProperty)
                            .a(GDAOCityDao.Properties.State.a(stateId))
                        return Radio.fromEntities(radiosQuery.k())
