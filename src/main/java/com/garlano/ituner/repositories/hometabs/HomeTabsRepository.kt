/*
 * Builds the home screen tab list once and keeps it in cachedValue for later lookups. On first
 * use, ensureTabsLoaded fills the cache under double-checked locking, preferring tabs parsed from
 * the saved JSON config over the four built-in default tabs. findTabByType always goes through
 * ensureTabsLoaded, so callers need no set-up order, but dependency must already be a
 * MainApplication because every method casts it.
 */
package com.garlano.ituner.repositories.hometabs

import android.content.Context
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.api.HomeTabResponse
import com.garlano.player.playlist.parser.ChannelUtils
import com.tordato.radios.mx.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import timber.log.Timber

/**
 * The home screen's tabs: cachedValue holds the last result, dependency is the application.
 */
class HomeTabsRepository(@JvmField var dependency: Any?) {
    /**
     * Volatile so a thread checking outside the lock sees the value written inside synchronized.
     */
    @Volatile
    @JvmField
    var cachedValue: HomeTabsResult? = null

    val application: MainApplication
        get() = dependency as MainApplication

    constructor() : this(null)

    /**
     * Returns four fixed tabs with localized names and empty item lists, used only when no saved
     * config can be read.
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

    /**
     * Any exception while reading or parsing is logged and turned into null, and a null parse
     * result also yields null, which makes ensureTabsLoaded fall back to the defaults.
     */
    fun loadLocalConfig(): List<HomeTabInfo>? {
        return runCatching {
            val context = dependency as MainApplication
            val type: Type = object : TypeToken<List<HomeTabResponse?>?>() {}.getType()
            val jsonString = com.facebook.appevents.iap.s.r(context, R.string.pref_key_home_config, "")
            Gson().fromJson<List<HomeTabResponse>?>(jsonString, type)
        }.onFailure { throwable ->
            Timber.e(throwable, "Home tabs: local cache error")
        }.getOrNull()?.map {
            ChannelUtils.mapToHomeTabInfo(it)
        }
    }

    fun findTabByType(type: String?): HomeTabInfo? {
        ensureTabsLoaded()
        // The non-null assertion holds because ensureTabsLoaded has just set cachedValue; returns
        // the first matching tab, or null when none matches or type is null.
        return cachedValue!!.tabs.firstOrNull { it.type == type }
    }

    /**
     * The outer check skips locking once loaded; the inner check stops a second thread from
     * rebuilding the list after waiting on the lock.
     */
    fun ensureTabsLoaded() {
        if (cachedValue == null) {
            synchronized(this) {
                if (cachedValue == null) {
                    // Cached tabs take precedence over the built-in defaults
                    val savedHomeTypes = loadLocalConfig()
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
