/*
 * Runs a settings screen that is inflated from a resource id in the fragment arguments and then
 * trimmed and filled at runtime. Empty or unsupported entries are removed. The country, equalizer
 * and alarm/sleep-timer radio lists get their entries from the database or the audio framework,
 * and summaries show the app version and the battery exemption state. Clicks go through
 * onPreferenceTreeClick for side effects and through onDisplayPreferenceDialog, which picks a
 * dialog fragment per preference type. Between onStart and onStop the fragment listens to
 * shared-preference changes, two broadcast actions and the billing manager, and
 * onSharedPreferenceChanged keeps the alarm and sleep-timer widgets in step with stored values and
 * reschedules the alarm.
 */
package com.tordato.countryradios.screens.preferences

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainApplication
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.application.activities.WeakFragmentCallback
import com.garlano.ituner.preference.ExpandableListPreference
import com.garlano.ituner.preference.ImageListPreference
import com.garlano.ituner.preference.ImagePreferenceDialogFragmentCompat
import com.garlano.ituner.preference.NumberPickerPreference
import com.garlano.ituner.preference.NumberPickerPreferenceDialogFragmentCompat2
import com.garlano.ituner.preference.PreferencesFragmentBase
import com.garlano.ituner.preference.SupportPreference
import com.garlano.ituner.preference.SupportPreferenceDialogFragmentCompat
import com.garlano.ituner.preference.TimePreference
import com.garlano.ituner.preference.TimePreferenceDialogFragmentCompat
import com.garlano.ituner.preference.WebViewPreference
import com.garlano.ituner.preference.WebViewPreferenceDialogFragmentCompat
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.playables.PlayablesCacheUseCase
import com.garlano.ituner.utils.AnalyticsStartupCoroutine
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.objects.Country
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItem
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataLoader
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.tordato.countryradios.preference.sleeptimer.NumberPreferenceDialogFragmentCompat
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog
import com.tordato.countryradios.screens.permissions.AlarmPermissionsDetected
import com.tordato.countryradios.screens.regions.detail.RegionDetailUtils
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.slf4j.helpers.h
import java.lang.ref.WeakReference
import java.time.LocalTime
import timber.log.Timber

/**
 * The fragment registers itself as listener on the preference manager's own SharedPreferences, so
 * values written by the custom widgets and dialogs come back to it through
 * onSharedPreferenceChanged.
 */
class PreferencesFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    // The application's one analytics logger and billing connection.
    val analyticsLazy = lazy {
        // Resolved on first access to value only, so screens that never log never touch the
        // tracker.
        MainApplication.instance.analyticsTracker
    }

    /**
     * Read by updateVersionAndProPreferences and by onStart/onStop, which add and remove
     * billingListener on the same manager instance.
     */
    val billingLazy = lazy {
        MainApplication.instance.billingManager
    }

    /**
     * Added to the billing manager in onStart and removed in onStop, so it is attached only while
     * the fragment is started.
     */
    val billingListener = com.garlano.ituner.MainThreadPoster(this, 8)

    /**
     * Registered in onStart for the USER_SELECTED_UPDATE and ALARM_PERMISSIONS_SUCCESS actions and
     * unregistered in onStop.
     */
    val updateReceiver = com.facebook.internal.d(this, 18)

    /**
     * Null until onViewCreated assigns it; onStart and onStop use it with !!, so they depend on
     * the view having been created first, which the fragment lifecycle does before onStart.
     */
    var crashReporter: com.google.firebase.crashlytics.internal.persistence.c? = null

    // lifecycle

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate preferences from XML
        val prefsResId = requireArguments().getInt("ARG_PREFERENCES_RES", 0)
        // The resource id comes from ARG_PREFERENCES_RES with 0 as fallback, and preferenceManager
        // exists only once the base class has run its onCreate.
        val manager = preferenceManager ?: throw RuntimeException("This should be called after super.onCreate.")
        // The current screen is passed as root, so on a repeated call the new items are attached
        // to it instead of replacing it; on the first call it is null and a fresh screen is built.
        val newScreen = manager.inflateFromResource(requireContext(), prefsResId, preferenceScreen)
        // Runs before the screen is set, so every nested preference already has its icon gap
        // cleared when the list is first bound.
        refreshPreferenceGroup(newScreen)
        preferenceScreen = newScreen

        // Both update methods return at once when the fragment is not attached, and they run again
        // at the end of this method after the lists are filled.
        updateVersionAndProPreferences()
        updateEqualizerPreference()

        // rm misc category if empty
        val miscCatPref = findPreference<PreferenceCategory>("misc_category")
        // A category whose items were all left out of the XML, or removed at runtime, would show
        // as a bare header, so it is dropped; a category without parent stays.
        if (miscCatPref != null && miscCatPref.preferenceCount == 0) {
            val parent = miscCatPref.parent
            parent?.removePreference(miscCatPref)
        }

        // setup alarm/sleep timer custom radio selections
        findPreference<ExpandableListPreference>(getString(R.string.pref_key_sleep_timer_radio))
            ?.also { pref ->
                pref.summaryProvider = AlarmLastRadioSummaryProvider(pref, this, 0)
            }

        // Same summary provider as the sleep-timer radio list, built with 1 instead of 0 as its
        // last argument.
        findPreference<ExpandableListPreference>(getString(R.string.pref_key_alarm_radio))
            ?.also { pref ->
                pref.summaryProvider = AlarmLastRadioSummaryProvider(pref, this, 1)
            }

        if (isAdded) {
            // getString needs a host context, so this block is skipped when the fragment is not
            // attached.
            findPreference<AlarmPreference>(getString(R.string.pref_key_alarm_custom_widget))?.also { pref ->
                // The alarm radio list follows the alarm switch.
                pref.listener = { enabled ->
                    findPreference<Preference>(getString(R.string.pref_key_alarm_radio))?.isEnabled = enabled
                }

                // Sync with normal ON/OFF Preference
                val enable = pref.enabled
                // The listener only reacts to later toggles, so the radio list's enabled state is
                // copied once from the widget's current state here.
                findPreference<ExpandableListPreference>(getString(R.string.pref_key_alarm_radio))
                    ?.also { listPref ->
                        listPref.isEnabled = enable
                    }
            }
        }

        if (isAdded) {
            // The listener receives the fragment and the widget itself, with 0 as first argument.
            findPreference<SleepTimerPreference>(getString(R.string.pref_key_sleep_timer_custom_widget))
                ?.also { pref ->
                    pref.listener = SleepTimerPreferenceListener(0, this, pref)
                }
        }

        updateRadioPreferences()

        // Add default country entries to ListPreference
        if (isAdded) {
            // Only countries with Show_in_list true are offered, ordered by name; entries, values
            // and icons are parallel arrays built from the same list, so index i in each refers to
            // the same country.
            findPreference<ImageListPreference>(resources.getString(R.string.pref_key_default_country))?.also { listPreference ->
                val da = MainApplication.instance.database.countryDao
                val builderCountry = da.queryBuilder()
                builderCountry.where(GDAOCountryDao.Properties.Show_in_list.eq(true))
                builderCountry.orderAsc(GDAOCountryDao.Properties.Name)
                // extract names, codes and flag icons from gdao
                val available_countries = Country.fromEntities(builderCountry.list())
                val countries = available_countries.map { it.entity.name as CharSequence }.toTypedArray()
                val countriesIndexes = available_countries.map { it.entity.code as CharSequence }.toTypedArray()
                // Icons are resource names derived from the country code, so a code of ab gives
                // drawable/country_ab.
                val countriesIcons = available_countries.map { ("drawable/country_" + it.entity.code) as CharSequence }.toTypedArray()
                listPreference.entries = countries
                listPreference.entryValues = countriesIndexes
                listPreference.entryIcons = countriesIcons
            }
        }

        updateVersionAndProPreferences()
        updateEqualizerPreference()
        // Battery state is read here once; onResume reads it again so the summary follows changes
        // made in system settings.
        updateBatteryPreference()
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        var f: PreferenceDialogFragmentCompat? = null
        // Expandable lists are checked first and get an extra placeholder icon; every other custom
        // dialog only receives the preference key.
        if (preference is ExpandableListPreference) {
            f = PreferencesFragmentBase()
            f!!.arguments = Bundle().apply {
                putString("key", preference.key)
                putInt("placeholder_icon", R.drawable.icon_stations_daynight)
            }
        } else {
            val key = preference.key
            if (preference is TimePreference) {
                f = TimePreferenceDialogFragmentCompat()
                f!!.arguments = Bundle().apply { putString("key", key) }
            } else if (preference is NumberPickerPreference) {
                // The sleep-timer duration picker uses its own dialog class, while all other
                // number pickers share the generic one.
                if (key == getString(R.string.pref_key_sleep_timer_duration)) {
                    f = NumberPreferenceDialogFragmentCompat()
                    f!!.arguments = bundleOf("key" to key)
                } else {
                    f = NumberPickerPreferenceDialogFragmentCompat2()
                    f!!.arguments = Bundle().apply { putString("key", key) }
                }
            } else if (preference is ImageListPreference) {
                f = ImagePreferenceDialogFragmentCompat()
                f!!.arguments = Bundle().apply { putString("key", key) }
            } else if (preference is SupportPreference) {
                f = SupportPreferenceDialogFragmentCompat()
                f!!.arguments = Bundle().apply { putString("key", key) }
            } else if (preference is WebViewPreference) {
                f = WebViewPreferenceDialogFragmentCompat()
                f!!.arguments = Bundle().apply { putString("key", key) }
            }
        }
        if (f != null) {
            // The dialog finds its preference through the target fragment and the key argument, so
            // the target must be set before show.
            f!!.setTargetFragment(this, 0)
            f!!.show(parentFragmentManager, "preference.dialog")
        } else {
            // Types not matched above, including standard list and edit preferences, fall back to
            // the library's built-in dialogs.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // A preference without key cannot match any branch and is reported as not handled, without
        // calling the base class.
        val key = preference.key ?: return false
        when {
            // show buy dialog
            key == getString(R.string.pref_key_buy_pro) -> {
                // The purchase dialog is shown only while an activity is attached.
                activity?.also { activity ->
                    BuyPremiumDialog().show(activity.supportFragmentManager, null)
                }
            }
            key == getString(R.string.pref_key_consent_sdk) -> {
                activity?.also { activity ->
                    if (h.g_3.z()) {
                        // When h.g_3.z() returns true, the activity is handed to f.r; otherwise
                        // the consent manager prepares the Google consent form and reports to
                        // ConsentResultListener.
                        com.google.common.util.concurrent.f.r(activity)
                    } else {
                        // The listener receives this fragment, the activity and the same consent
                        // manager instance.
                        val consentManager = MainApplication.instance.consentManager
                        consentManager.prepareGoogleConsentForm(
                            ConsentResultListener(this, activity, consentManager)
                        )
                    }
                }
            }
            key == getString(R.string.pref_key_battery_restriction) -> {
                val context = requireContext()
                // When the package is not yet exempt, the system exemption request for this
                // package is opened; when it already is, the general battery optimization list is
                // opened.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                val uri = Uri.fromParts("package", context.packageName, null)
                runCatching {
                    context.startActivity(
                        if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                            Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", uri)
                        } else {
                            Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                        }
                    )
                }.exceptionOrNull()?.also { e ->
                    Timber.e(e, "Error requesting system popup, open settings as fallback")
                    // If the first launch throws, for example because no activity handles the
                    // action, the general list is tried as the last option.
                    context.startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
                }
                // Only log when the app is still restricted
                if (!(context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                        .isIgnoringBatteryOptimizations(context.packageName)
                ) {
                    // startActivity returns before the user answers, so this check sees the
                    // exemption state from before the click.
                    val analytics = analyticsLazy.value
                    Timber.d("clickedBatteryPreference()")
                    org.jsoup.helper.b.t(null, "V2_BATTERY_PREFERENCE_CLICKED", analytics.tracker)
                }
            }
            key == getString(R.string.pref_key_clock_mode) -> {
                // By the time this runs the TwoStatePreference has already toggled itself, so
                // isChecked is the new value and the event names the state just chosen.
                val checkBoxPreference = preference as TwoStatePreference
                val analytics = analyticsLazy.value
                val isChecked = checkBoxPreference.isChecked
                Timber.d("changedClockModeSetting($isChecked)")
                org.jsoup.helper.b.t(
                    null,
                    if (isChecked) "CLOCK_MODE_ENABLED" else "CLOCK_MODE_DISABLED",
                    analytics.tracker
                )
            }
        }
        // Every branch above falls through here, so the base class still handles fragments,
        // intents and dialogs declared on the same preference.
        return super.onPreferenceTreeClick(preference)
    }

    /** Updates the Radio List Preference in Alarm and Sleep-Timer Preferences.  */
    fun updateRadioPreferences() {
        // The method uses resources and getString, so it does nothing while detached.
        if (!isAdded) {
            return
        }

        // Update Player Prefs
        val alarmPreference = findPreference<ExpandableListPreference>(resources.getString(R.string.pref_key_alarm_radio))
        val sleepTimerPreference = findPreference<ExpandableListPreference>(resources.getString(R.string.pref_key_sleep_timer_radio))
        if (alarmPreference != null || sleepTimerPreference != null) {
            val db = MainApplication.instance.database

            // Get Items
            val includedTypes = listOf(UserDataType.RADIO)
            // Favorites and recents are loaded once and the same lists feed both the alarm and the
            // sleep-timer preferences.
            val favStations = UserDataLoader.loadItems(db, 1, includedTypes)
            val recentStations = UserDataLoader.loadItems(db, 2, includedTypes)
            updateRadioPrefsInternal(favStations, recentStations, alarmPreference, db)
            updateRadioPrefsInternal(favStations, recentStations, sleepTimerPreference, db)
        }
    }

    /** Internal method to do the data handling.  */
    private fun updateRadioPrefsInternal(
        favStations: MutableList<UserDataItem>,
        recentStations: MutableList<UserDataItem>,
        listPref: ExpandableListPreference?,
        db: DaoSession
    ) {
        // Lets the caller pass whichever of the two preferences is missing without checking first.
        if (listPref == null) return

        // Reset Values and Entries
        val lastRadioId = listPref.value.toString().toInt()
        // The stored value must be a decimal integer string; 0 stands for the last radio option,
        // so no lookup is done for it, and an id with no station also gives null.
        val lastPlayedRadioStation = if (lastRadioId != 0) RadioStation.findById(db, lastRadioId.toLong()) else null
        // One slot per favorite and per recent, plus the "last radio" option, plus one more for
        // the currently selected station when the stored id matches a station. For example, 3
        // favorites, 2 recents and a stored id of 42 give 3 + 2 + 2 = 7 slots.
        val count = favStations.size + recentStations.size + if (lastPlayedRadioStation == null) 1 else 2
        val entries = arrayOfNulls<CharSequence>(count)
        val entryValues = arrayOfNulls<CharSequence>(count)
        val entryIcons = arrayOfNulls<CharSequence>(count)
        val entryDescriptions = arrayOfNulls<CharSequence>(count)

        // Add Currently Selected Station
        var cursor = 0
        // The selected station comes first so the current choice stays visible even when it is
        // neither a favorite nor a recent.
        if (lastPlayedRadioStation != null) {
            entries[cursor] = lastPlayedRadioStation.entity.name
            entryValues[cursor] = lastPlayedRadioStation.radioId().toString()
            entryIcons[cursor] = lastPlayedRadioStation.imageURL
            entryDescriptions[cursor] = ""

            // Increase cursor
            cursor++
        }

        // Add Last Radio Station Option
        entries[cursor] = getString(R.string.TRANS_PREF_ALARM_SELECT_LAST_RADIO)
        // The value 0 matches the check above, so choosing this option leads to the one-slot
        // layout on the next refresh.
        entryValues[cursor] = "0"
        entryIcons[cursor] = ""
        entryDescriptions[cursor] = ""
        cursor++

        // Add Favorites
        val favoritesGroupName = getString(R.string.TRANS_HOME_HEADER_FAVORITES)
        // A station that is both a favorite and a recent appears once in each group, told apart by
        // its description.
        for (item in favStations) {
            // Each loaded item must carry a playable; an item without one throws here.
            val station = item.playable!!
            entries[cursor] = station.getTitle()
            entryValues[cursor] = station.getObjectId().toString()
            entryIcons[cursor] = station.getImageURL()
            entryDescriptions[cursor] = favoritesGroupName

            // Increase cursor
            cursor++
        }

        // Add Recents
        val recentsGroupName = getString(R.string.TRANS_HOME_HEADER_RECENTS)
        // Recents follow favorites, so the row order is selected station, last radio option,
        // favorites, recents.
        for (item in recentStations) {
            val station = item.playable!!
            entries[cursor] = station.getTitle()
            entryValues[cursor] = station.getObjectId().toString()
            entryIcons[cursor] = station.getImageURL()
            entryDescriptions[cursor] = recentsGroupName

            // Increase cursor
            cursor++
        }

        // Set Values
        listPref.entries = entries
        // All four arrays are assigned together, since the list matches entries, values, icons and
        // descriptions by index.
        listPref.entryValues = entryValues
        listPref.entryIcons = entryIcons
        listPref.entryDescriptions = entryDescriptions
    }

    /**
     * The summary is rebuilt on every call, so it stays correct after the user changes the
     * exemption outside the app.
     */
    fun updateBatteryPreference() {
        val pref = findPreference<Preference>(getString(R.string.pref_key_battery_restriction))
            ?: return

        // Detect if this app is restricted by Battery Saving Settings
        val context = requireContext()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoring: Boolean = powerManager.isIgnoringBatteryOptimizations(context.packageName)

        // Set Pref Value
        pref.summary = pref.context.getString(
            if (isIgnoring) R.string.TRANS_PREF_BATTERY_SETTINGS_NOT_RESTRICTED else R.string.TRANS_PREF_BATTERY_SETTINGS_RESTRICTED
        )
    }

    /** Update Equalizer Preference  */
    fun updateEqualizerPreference() {
        // getString needs an attached host.
        if (!isAdded) {
            return
        }
        val eqPref = findPreference<Preference>(getString(R.string.pref_key_eq))
        if (h.g_3.z()) {
            // When h.g_3.z() returns true, preset names are read from a temporary Equalizer;
            // otherwise the equalizer preference is removed.
            val eq = Equalizer(0, 1)
            // One extra slot for the off entry, so 3 presets give 4 entries with values -1, 0, 1
            // and 2.
            val count = eq.numberOfPresets + 1

            // Create String Arrays
            val entries: Array<String?> = arrayOfNulls(count)
            val values: Array<String?> = arrayOfNulls(count)

            // Prepare Off Entry
            entries[0] = getString(R.string.TRANS_EQUALIZER_OFF)
            // -1 marks the off choice, since preset indexes start at 0.
            values[0] = "-1"

            // Add Presets
            var i = 0
            // Preset i goes to slot i + 1 because slot 0 holds the off entry.
            while (i < eq.numberOfPresets) {
                entries[i + 1] = eq.getPresetName(i.toShort())
                values[i + 1] = i.toString() + ""
                i++
            }

            // Update List Pref
            if (eqPref is ListPreference) {
                // The arrays are applied only when the preference is a ListPreference; any other
                // type keeps its entries from XML.
                eqPref.entries = entries
                eqPref.entryValues = values
            }
            // The Equalizer is created only to read preset names and is disabled and released afterwards.
            eq.setEnabled(false)
            // Released right away, because the object exists only for this read and holds an audio
            // effect while alive.
            eq.release()
        } else {
            // Otherwise Hide Equalizer
            val catStart = findPreference<PreferenceCategory>(getString(R.string.pref_cat_key_start_settings))
            // Removal needs both the preference and its start category; if either is missing the
            // screen is left as it is.
            if (eqPref != null && catStart != null) {
                catStart.removePreference(eqPref)
            }
        }
    }

    /** Update Version Number, Hide Pro-Version if premium or billing is not ready  */
    fun updateVersionAndProPreferences() {
        // Reads resources, so it returns when detached.
        if (!isAdded) {
            return
        }
        val p = findPreference<Preference>(resources.getString(R.string.pref_key_app_version))
        p?.summary = MainApplication.instance.versionName
        val buyProPref = findPreference<Preference>(resources.getString(R.string.pref_key_buy_pro))
        if (buyProPref != null) {
            if (!h.g_3.z()) {
                // The buy preference is kept only when h.g_3.z() returns false and the billing
                // client exists and is ready; in every other case it is removed.
                val billingClient = billingLazy.value.billingClient
                // An early return here keeps the buy preference on screen.
                if (billingClient != null && billingClient.isReady) {
                    return
                }
            }
            // Once removed, later calls find no buy preference and skip this block.
            val parent = buyProPref.parent
            parent?.removePreference(buyProPref)
        }
    }

    /**
     * Runs after returning from system settings or permission screens, so widget states are
     * re-read here.
     */
    override fun onResume() {
        super.onResume()

        // update the preference state if alarm cannot be enabled
        val isAlarmSubscribed = s.h(requireActivity().application, R.string.pref_key_alarm, false)
        findPreference<AlarmPreference>(getString(R.string.pref_key_alarm_custom_widget))?.also { alarmPref ->
            if (alarmPref.enabled && !isAlarmSubscribed) {
                // The switch and the stored state are changed only while the widget's view is
                // bound; without a binding only the radio list below is synced.
                alarmPref.binding?.also { binding ->
                    alarmPref.enabled = false
                    // The switch view, the checked state and the persisted value are all turned
                    // off, so the UI and storage agree.
                    binding.custompreferenceWidgetTimeSwitch.isChecked = false
                    alarmPref.setChecked(false)
                    alarmPref.persistState()
                }

                // Update Alarm Device Player Listpref to show selected alarm substate
                val alarmPrefKey = getString(R.string.pref_key_alarm_custom_widget)
                // Mirrors the widget's state onto the radio list, as onSharedPreferenceChanged
                // does for the alarm key.
                val alarmListPrefKey = getString(R.string.pref_key_alarm_radio)
                val alarmPreference = findPreference<AlarmPreference>(alarmPrefKey)
                if (alarmPreference != null) {
                    val alarmListPreference = findPreference<Preference>(alarmListPrefKey)
                    if (alarmListPreference != null) {
                        val alarmchecked = alarmPreference.enabled
                        alarmListPreference.isEnabled = alarmchecked
                    }
                }
            }
        }

        // CHANGE_DURATION is set, so only the start timestamp and enabled state are refreshed
        // here.
        updateSleepTimer(this, CHANGE_DURATION)
        updateBatteryPreference()
    }

    // A set bit in [changes] leaves the matching part untouched
    fun updateSleepTimer(fragment: PreferencesFragment, changes: Int) {
        // A clear bit means the part is reloaded: CHANGE_DURATION (1) skips the duration and
        // reloads the timestamp, while 0 reloads both.
        val targetDuration: Boolean = changes and CHANGE_DURATION == 0
        val targetStartTimestamp: Boolean = changes and CHANGE_START_TIMESTAMP == 0

        // Takes the fragment as a parameter, so every lookup goes through that fragment rather
        // than this one.
        val sleepTimerPrefKey = fragment.getString(R.string.pref_key_sleep_timer_custom_widget)
        fragment.findPreference<SleepTimerPreference>(sleepTimerPrefKey)?.also { pref ->

            val context = pref.context
            // Both parts need a bound view, so they do nothing until the widget has been
            // displayed.
            if (targetDuration) {
                pref
                    .takeIf { it.binding != null }
                    ?.sharedPreferences
                    ?.also { sharedPreferences ->
                        pref.duration = sharedPreferences.getInt(
                            context.getString(R.string.pref_key_sleep_timer_duration), 15
                        )
                        // Duration falls back to 15 when nothing is stored.
                        pref.updateSummary()
                    }
            }
            // The start timestamp falls back to 0, which counts as not running.
            if (targetStartTimestamp) {
                pref
                    .takeIf { it.binding != null }
                    ?.sharedPreferences
                    ?.also { sharedPreferences ->
                        pref.startedTimestamp = sharedPreferences.getLong(
                            context.getString(R.string.pref_key_sleep_timer_started_timestamp),
                            0L
                        )
                        // Any positive timestamp marks the timer as running; the state is applied
                        // to the view before the countdown is refreshed.
                        pref.enabled = pref.startedTimestamp > 0
                        pref.updateEnabledState()
                        pref.updateTimer()
                    }
            }
        }
    }

    /**
     * Called only between onStart and onStop, the span in which the listener is registered.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A detached fragment cannot resolve keys, and a null key or store gives nothing to match.
        if (!isAdded || sharedPreferences == null || key == null) return
        val alarmPrefKey = getString(R.string.pref_key_alarm)
        val alarmDayPrefKey = getString(R.string.pref_key_alarm_days)
        val alarmTimePrefKey = getString(R.string.pref_key_alarm_time)
        val alarmListPrefKey = getString(R.string.pref_key_alarm_radio)
        val sleepTimerDurationPrefKey = getString(R.string.pref_key_sleep_timer_duration)
        val sleepTimerStartPrefKey = getString(R.string.pref_key_sleep_timer_started_timestamp)

        // Keys are matched against resource strings, so a key not listed here is ignored.
        when (key) {
            getString(R.string.pref_key_default_country) -> {
                // no-op
            }
            // A duration change passes CHANGE_START_TIMESTAMP, so only the duration is reloaded,
            // and the alarm handling below is skipped.
            sleepTimerDurationPrefKey -> {
                updateSleepTimer(this, CHANGE_START_TIMESTAMP)
                return
            }
            // A timestamp change reloads only the timestamp and enabled state.
            sleepTimerStartPrefKey -> {
                updateSleepTimer(this, CHANGE_DURATION)
                return
            }
            // All four alarm keys end up in the permission check and rescheduling below; only the
            // switch and time keys do extra work first.
            alarmPrefKey,
            alarmDayPrefKey,
            alarmTimePrefKey,
            alarmListPrefKey -> {
                // Ensures keep syncing with actual alarm custom preference
                when (key) {
                    // The local alarmPrefKey declared inside this branch hides the outer one only
                    // here; the analytics check at the end still compares against the stored
                    // switch key.
                    alarmPrefKey -> {
                        // Update Alarm Device Player Listpref to show selected alarm substate
                        val alarmPrefKey = getString(R.string.pref_key_alarm_custom_widget)
                        // Keeps the radio list's enabled state equal to the widget's state after
                        // the stored switch value changes.
                        val alarmListPrefKey = getString(R.string.pref_key_alarm_radio)
                        val alarmPreference = findPreference<AlarmPreference>(alarmPrefKey)
                        if (alarmPreference != null) {
                            val alarmListPreference = findPreference<Preference>(alarmListPrefKey)
                            if (alarmListPreference != null) {
                                val alarmchecked = alarmPreference.enabled
                                alarmListPreference.isEnabled = alarmchecked
                            }
                        }
                    }

                    // The widget's time is re-read only while its view is bound, since the label
                    // below lives in that view.
                    alarmTimePrefKey -> {
                        // A missing time string falls back to 08:00, and a null result from
                        // getString falls back to midnight.
                        val alarmPrefKey = getString(R.string.pref_key_alarm_custom_widget)
                        findPreference<AlarmPreference>(alarmPrefKey)?.also { alarmPreference ->
                            if (alarmPreference.binding != null) {
                                alarmPreference.sharedPreferences?.also { sharedPreferences ->
                                    alarmPreference.time = sharedPreferences.getString(
                                        alarmPreference.context.getString(R.string.pref_key_alarm_time),
                                        "08:00"
                                    )?.let { timeAsString ->
                                        LocalTime.of(
                                            TimePreference.parseHour(timeAsString),
                                            TimePreference.parseMinute(timeAsString)
                                        )
                                    } ?: LocalTime.of(0, 0)
                                    // The label is formatted with the widget's own formatter so it
                                    // matches what the widget shows itself.
                                    alarmPreference.binding?.custompreferenceWidgetTime?.text =
                                        alarmPreference.formatter.format(alarmPreference.time)
                                }
                            }
                        }
                    }
                }

                // Every path below requires the alarm widget on this screen; the !! throws if the
                // inflated XML lacks it.
                val fragment = this
                val context = fragment.requireContext()
                // The widget's enabled state, not the stored value, decides whether permissions
                // are checked.
                val alarmPreference = fragment.findPreference<AlarmPreference>(fragment.getString(R.string.pref_key_alarm_custom_widget))!!

                // Because && binds tighter than ||, this is true when the alarm is enabled and
                // either notifications are off or, on Android 12 and later, exact alarms are not
                // allowed.
                if (alarmPreference.enabled &&
                    (!NotificationManagerCompat.from(context).areNotificationsEnabled() ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        !(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms())
                ) {
                    // Missing permissions: switch the alarm off and ask for them
                    alarmPreference.binding?.also { binding ->
                        alarmPreference.enabled = false
                        // As in onResume, the switch, checked state and stored value are turned
                        // off together, and only while the view is bound.
                        binding.custompreferenceWidgetTimeSwitch.isChecked = false
                        alarmPreference.setChecked(false)
                        alarmPreference.persistState()
                    }
                    // Showing a dialog after the state is saved throws, so the permission prompt
                    // is skipped in that case.
                    if (!fragment.childFragmentManager.isStateSaved) {
                        // The tag lets the child fragment manager identify this dialog.
                        AlarmPermissionsDetected().show(fragment.childFragmentManager, "ALARM_PERMISSIONS")
                    }
                } else {
                    // Schedule Alarm
                    val analytics = analyticsLazy.value
                    // Runs on GlobalScope, so the report is not cancelled when the fragment goes
                    // away.
                    GlobalScope.launch(Dispatchers.IO) {
                        // Reports the alarm's time and state (as at the start).
                        AnalyticsStartupCoroutine(context.applicationContext as android.app.Application, analytics).run()
                    }

                    // Reschedule with the stored alarm settings
                    val appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    // Values are read back from the default shared preferences instead of the
                    // change callback, so all alarm settings are current whichever key changed.
                    val timeAsString = appSharedPrefs.getString(
                        context.getString(R.string.pref_key_alarm_time),
                        null
                    )
                    val alarmDays = appSharedPrefs.getStringSet(
                        context.getString(R.string.pref_key_alarm_days),
                        null
                    )
                    // The switch state is passed on as it is, so scheduleAlarm is called with
                    // false when the alarm is off.
                    val isOn = appSharedPrefs.getBoolean(
                        context.getString(R.string.pref_key_alarm),
                        false
                    )
                    // Nothing is scheduled until both a time and a set of days have been stored.
                    if (timeAsString != null && alarmDays != null) {
                        // Hour and minute are parsed from the same stored string that the time
                        // widget shows.
                        FragmentUtils.scheduleAlarm(
                            context, alarmDays,
                            TimePreference.parseHour(timeAsString),
                            TimePreference.parseMinute(timeAsString),
                            isOn
                        )
                    }
                }
                // Only log analytics when enabling the alarm
                if (key == alarmPrefKey && sharedPreferences.getBoolean(alarmPrefKey, false)) {
                    // Checks the stored boolean, so turning the alarm off does not record the
                    // event.
                    val analytics = analyticsLazy.value
                    Timber.d("usedAlarm()")
                    org.jsoup.helper.b.t(null, "V2_USED_ALARM", analytics.tracker)
                }
            }
            // Other components learn of a new preset through this broadcast.
            getString(R.string.pref_key_eq) -> {
                BroadcastHelper.sendBroadcast(
                    requireContext(),
                    "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED"
                )
            }
            // Night mode is applied right away rather than on the next start.
            getString(R.string.pref_key_night_mode) -> {
                RegionDetailUtils.applyNightMode(requireContext())
            }
        }
    }

    /**
     * Each registration here has a matching call in onStop, so the listeners are active only while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        // crashReporter is set in onViewCreated, which runs before onStart.
        crashReporter!!.h()
        val context = requireContext()
        // Both actions are delivered to the same updateReceiver.
        BroadcastHelper.register(
            context,
            updateReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.ui.events.ALARM_PERMISSIONS_SUCCESS",
        )
        // The same billing manager is reached through billingLazy, so onStop removes the listener
        // from the instance it was added to.
        billingLazy.value.addListener(billingListener)
        // Changes made while stopped are not seen here; onResume re-reads the sleep timer and
        // battery state to cover that.
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        // The preference listener is removed first, before the other listeners are released and
        // before the base class runs onStop.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        // Uses !! and so relies on onViewCreated having run.
        crashReporter!!.k()
        BroadcastHelper.unregister(requireContext(), updateReceiver)
        billingLazy.value.removeListener(billingListener)
        super.onStop()
    }

    /**
     * Each new view creates a new reporter and replaces the previous one in crashReporter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is drawn over this background color.
        view.setBackgroundResource(R.color.v_best_color_background)
        // The reporter gets the context and 1 as its second argument.
        val reporter = com.google.firebase.crashlytics.internal.persistence.c(requireContext(), 1)
        // The callback holds the fragment only through a WeakReference, so the reporter does not
        // keep the fragment from being collected.
        val callback = WeakFragmentCallback(WeakReference(this), 8)
        // The same callback instance is stored in f_3 and also passed to e.
        reporter.f_3 = callback
        reporter.e(callback)
        // Assigned last, after the reporter has been set up.
        crashReporter = reporter
    }

    // static

    companion object {

        /**
         * Bit flags for updateSleepTimer: a set bit leaves that part unchanged, and the two flags
         * can be combined with or.
         */
        private const val CHANGE_DURATION = 1 shl 0

        /**
         * Value 2, so it never overlaps CHANGE_DURATION.
         */
        private const val CHANGE_START_TIMESTAMP = 1 shl 1

        /**
         * Returns the first cached playable as a RadioStation, or null when the list is empty.
         */
        suspend fun loadFirstCountry(fragment: PreferencesFragment): RadioStation? {
            // The use case is built from the home tabs repository and a helper wrapping the
            // location use case.
            val useCase = PlayablesCacheUseCase(
                MainApplication.instance.homeTabsRepository,
                com.airbnb.lottie.network.c(LocationUseCase.instance, 13)
            )
            // coroutineScope suspends until loadPlayables and any child work it starts have
            // finished.
            val stations = coroutineScope {
                useCase.loadPlayables()
            }
            // Only the first element is read; the cast succeeds only when that element is a
            // RadioStation.
            return stations.firstOrNull() as RadioStation?
        }

        /**
         * Walks the tree depth first and changes only the children of the given group, not the
         * group itself.
         */
        fun refreshPreferenceGroup(group: PreferenceGroup) {
            // Reads the count on each visit; nothing is added or removed during the walk, so
            // indexes stay valid.
            for (i in 0 until group.preferenceCount) {
                val pref = group.getPreference(i)
                // Only preferences that reserve icon space are touched, so ones that already have
                // the flag cleared are left alone.
                if (pref.isIconSpaceReserved) {
                    pref.isIconSpaceReserved = false
                }
                // Categories and nested screens are descended into, so the change reaches every
                // level.
                if (pref is PreferenceGroup) {
                    refreshPreferenceGroup(pref)
                }
            }
        }
    }
}
