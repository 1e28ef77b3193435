package com.garlano.ituner.repositories.hometabs

import android.content.Context
import androidx.media3.exoplayer.video.m
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.api.HomeTabResponse
import com.garlano.mytuner.dataprovider.db.greendao.DiskCacheKeys
import com.garlano.player.playlist.parser.ChannelUtils
import com.tordato.countryradios.screens.preferences.DiskCacheLocks
import com.tordato.radios.mx.R
import com.bumptech.glide.load.engine.cache.a_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.grpc.I
import io.grpc.K
import io.grpc.internal.H0
import io.grpc.internal.Z
import io.grpc.internal.h1
import io.grpc.internal.u
import io.grpc.l
import java.io.File
import java.lang.reflect.Type

/**
 * cachedValue is the one holder for every method, and each method casts dependency and cachedValue
 * to its own type. An instance therefore works only with the methods that match what it was given.
 */
class HomeTabsRepository(@JvmField var dependency: Any?) {
    /**
     * Volatile so that the unlocked null checks see a value that was published inside the
     * synchronized block.
     */
    @Volatile
    @JvmField
    var cachedValue: Any? = null

    constructor() : this(null)

    /**
     * Built-in tabs in display order, each with an empty item list. dependency must be a
     * MainApplication for the string lookups.
     */
    fun getDefaultTabs(): List<HomeTabInfo> {
        val context: Context = dependency as MainApplication
        return listOf(
            HomeTabInfo(
                name = context.getString(R.string.TRANS_HOME_HEADER_RECENTS),
                type = "RECENTS",
                items = emptyList()
            ), HomeTabInfo(
                name = context.getString(R.string.TRANS_HOME_HEADER_FAVORITES),
                type = "FAVORITES",
                items = emptyList()
            ), HomeTabInfo(
                name = context.getString(R.string.TRANS_HOME_HEADER_TOP),
                type = "REGIONAL_APP_COUNTRY_TOP",
                items = emptyList()
            ), HomeTabInfo(
                name = context.getString(R.string.TRANS_HOME_HEADER_NEAR_ME),
                type = "NEAR_ME",
                items = emptyList()
            )
        )
    }

    fun getDiskCache(): a_2 {
        if (cachedValue == null) {
            synchronized(this) {
                // Checked again under the lock so that only one thread builds the value.
                if (cachedValue == null) {
                    val cacheDir = (((dependency as org.greenrobot.eventbus.f).b_4
                            as com.google.firebase.platforminfo.c).b_4 as Context).cacheDir
                    var diskCache: m? = null
                    val file = if (cacheDir == null) null else File(cacheDir, "image_manager_disk_cache")
                    // mkdirs() returns false when the directory already exists, so an existing
                    // directory is accepted as well. A plain file at that path is not.
                    if (file != null && (file.mkdirs() || file.exists() && file.isDirectory)) {
                        diskCache = m()
                        diskCache.d = DiskCacheKeys(0.toByte(), 6)
                        diskCache.c_3 = file
                        // 262144000 = 250 * 1024 * 1024.
                        diskCache.a = 262144000L
                        diskCache.b = DiskCacheLocks(3)
                    }
                    cachedValue = diskCache
                }
                // Fallback when no usable cache directory is available
                if (cachedValue == null) {
                    cachedValue = io.valnetra.c()
                }
            }
        }
        return cachedValue as a_2
    }

    /**
     * Any read or parse failure is logged and gives null, so callers fall back to the defaults.
     */
    fun loadLocalConfig(): List<HomeTabInfo>? {
        return runCatching {
            val context = dependency as MainApplication
            val type: Type = object : TypeToken<List<HomeTabResponse?>?>() {}.getType()
            val jsonString = com.facebook.appevents.iap.s.r(context, R.string.pref_key_home_config, "")
            Gson().fromJson<List<HomeTabResponse>?>(jsonString, type)
        }.onFailure { throwable ->
            timber.log.d.a.e(throwable, "Home tabs: local cache error")
        }.getOrNull()?.map {
            ChannelUtils.toHomeTabInfo(it)
        }
    }

    /**
     * Loads the tabs on first use. Returns null when no tab has this type; since tab types are
     * non-null, a null type always gives null.
     */
    fun getTabByType(type: String?): HomeTabInfo? {
        ensureTabsLoaded()
        return (cachedValue as HomeTabsResult).tabs.firstOrNull { it.type == type }
    }

    /**
     * Returns E when G is set, when there is no picker y yet (a task is queued on m_3 first), or
     * when the pick yields no transport.
     */
    fun getTransport(args: h1): u {
        val picker: K? = (dependency as H0).y
        if ((dependency as H0).G.get()) {
            return (dependency as H0).E
        }
        if (picker == null) {
            (dependency as H0).m_3.execute(com.google.firebase.perf.metrics.c(this, 22))
            return (dependency as H0).E
        }
        val pickResult: I = picker.a(args)
        val callOptions: io.grpc.c = args.a
        // Comparing with true treats a null e as false.
        val transport: u? = Z.f(pickResult, true == callOptions.e)
        if (transport != null) {
            return transport
        }
        return (dependency as H0).E
    }

    fun updateState(newState: l) {
        com.google.common.base.b.h(newState, "newState")
        // A repeat of the current state is ignored, and once the state is SHUTDOWN no later state
        // replaces it.
        if (cachedValue !== newState && cachedValue !== l.SHUTDOWN) {
            cachedValue = newState
            if (!(dependency as ArrayList<*>).isEmpty()) {
                val listeners = dependency as ArrayList<*>
                // dependency is swapped for a new empty list before the old listeners are walked.
                dependency = ArrayList<Any>()
                val iterator = listeners.iterator()
                if (iterator.hasNext()) {
                    throw android.support.v4.media.m.c(iterator)
                }
            }
        }
    }

    fun ensureTabsLoaded() {
        if (cachedValue == null) {
            synchronized(this) {
                if (cachedValue == null) {
                    // Cached tabs take precedence over the built-in defaults
                    val savedHomeTypes = loadLocalConfig()
                    // A saved but empty list still counts as saved and gives a result with no
                    // tabs.
                    cachedValue = if (savedHomeTypes != null) {
                        HomeTabsResult(tabs = savedHomeTypes, source = HomeTabsResult.Source.FALLBACK_CACHED)
                    } else {
                        HomeTabsResult(tabs = getDefaultTabs(), source = HomeTabsResult.Source.FALLBACK_STATIC)
                    }
                }
            }
        }
    }
}
