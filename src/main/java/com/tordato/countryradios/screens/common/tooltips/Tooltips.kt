package com.tordato.countryradios.screens.common.tooltips

import androidx.preference.PreferenceManager
import com.garlano.ituner.MainApplication
import com.tordato.countryradios.remoteconfig.RemoteConfigHolder
import com.tordato.countryradios.screens.common.tooltips.parsing.HighlightHomeTab
import com.tordato.countryradios.screens.common.tooltips.parsing.TooltipData
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.main.PendingTooltip
import com.tordato.radios.mx.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Shows the remote tooltips of this session (remote configuration TOOLTIPS, a JSON array of
 * TooltipData: {"message", "showOnSessionNumber", "screenType": {"type": "HOME_TAB", "tabKey",
 * "tabName", "tabPosition"}}), each once: its preference is set as it is shown. One that highlights
 * a Home tab goes to Home, titled with the tab's name; Home is the only screen that shows them.
 * Called as the main screen is created, before the foreground tracker counts the session that its
 * start begins, which it does only after more than two hours away (CountryRadiosForegroundHandler).
 */
fun CoroutineScope.showTooltips(remoteConfig: RemoteConfigHolder, activity: MainActivity) {
    val mainEvents = activity.mainViewModel.mainEvents
    val leftAt = com.facebook.appevents.iap.s.n(activity, R.string.pref_key_other_last_left_app_at, 0L)
    val session = MainApplication.instance.lottieNetworkClient.l() + if (System.currentTimeMillis() / 1000 - leftAt > 7200) 1 else 0
    launch(Dispatchers.IO) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity.application)
        val tooltips = runCatching { JSONArray(remoteConfig.remoteConfig.getString("TOOLTIPS")) }.getOrDefault(JSONArray())
        for (i in 0 until tooltips.length()) {
            val json = tooltips.getJSONObject(i)
            val screen = json.optJSONObject("screenType")
            if (screen?.optString("type") != "HOME_TAB") continue
            val highlight = HighlightHomeTab(
                screen.optString("tabKey").ifEmpty { null },
                screen.optString("tabName").ifEmpty { null },
                if (screen.has("tabPosition")) screen.getInt("tabPosition") else null,
            )
            val tooltip = TooltipData(json.getString("message"), json.getInt("showOnSessionNumber"), highlight)
            if (tooltip.enabled && tooltip.showOnSessionNumber == session && !preferences.getBoolean(tooltip.preferenceKey, false)) {
                preferences.edit().putBoolean(tooltip.preferenceKey, true).apply()
                mainEvents.postValue(PendingTooltip(highlight, highlight.tabName, tooltip.message))
            }
        }
    }
}
