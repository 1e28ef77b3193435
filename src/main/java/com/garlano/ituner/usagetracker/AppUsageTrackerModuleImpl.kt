/*
 * Stores app usage and rating-prompt state in shared preferences through PreferencesHelpers, with
 * each value keyed by a string resource. Getters return 0, an empty string or false when nothing
 * has been stored. sessionStarted bumps the session counter and resets the per-session values in
 * one batch, and setPlayTimes writes both play times in one batch. Other setters each write a
 * single value, and the counters are computed by reading the stored value and then writing it
 * back.
 */
package com.garlano.ituner.usagetracker

import android.app.Application

import androidx.annotation.StringRes

import com.garlano.itunerlib.R
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.garlano.mytuner.dataprovider.helpers.PreferencesHelpers

class AppUsageTrackerModuleImpl(private val application: Application) : AppUsageTrackerModule {

    /**
     * The batch editor needs the resolved key string, while the PreferencesHelpers single-value
     * setters take the resource id directly.
     */
    private fun key(@StringRes resId: Int): String = application.getString(resId)

    override fun disableFirstClick() {
        PreferencesHelpers.setBooleanSetting(application, R.string.first_session_first_click_complete, true)
    }

    override fun getFirstSessionTimestamp(): Long {
        return PreferencesHelpers.getLongSetting(application, R.string.first_session_timestamp, 0L)
    }

    override fun getFirstSessionVersionName(): String {
        return PreferencesHelpers.getStringSetting(application, R.string.first_session_version_name, "")
    }

    override fun getLastExitedAppTimestamp(): Long {
        return PreferencesHelpers.getLongSetting(application, R.string.pref_key_other_last_left_app_at, 0L)
    }

    override fun getRaterLastDisplayedSession(): Int {
        return PreferencesHelpers.getIntSetting(application, R.string.pref_key_other_rater_last_session, 0)
    }

    override fun getRaterSuccessfulPlayCount(): Int {
        return PreferencesHelpers.getIntSetting(application, R.string.pref_key_other_rater_successfull_plays, 0)
    }

    override fun getSessionPlayTime(): Long {
        return PreferencesHelpers.getLongSetting(application, R.string.pref_key_other_session_played_time, 0L)
    }

    override fun getSessionStartedTimestamp(): Long {
        return PreferencesHelpers.getLongSetting(application, R.string.pref_key_other_started_last_session_at, 0L)
    }

    override fun getSessionsCount(): Int {
        return PreferencesHelpers.getIntSetting(application, R.string.pref_key_other_sessions_count, 0)
    }

    override fun getTotalPlayTime(): Long {
        return PreferencesHelpers.getLongSetting(application, R.string.pref_key_other_played_time, 0L)
    }

    /**
     * Reads the flag that disableFirstClick sets. It stays false until that call.
     */
    override fun hasExecutedFirstClick(): Boolean {
        return PreferencesHelpers.getBooleanSetting(application, R.string.first_session_first_click_complete, false)
    }

    override fun hasRaterReceivedStreamError(): Boolean {
        return PreferencesHelpers.getBooleanSetting(application, R.string.pref_key_other_rater_errors, false)
    }

    override fun hasSetFirstSessionProperties(): Boolean {
        return PreferencesHelpers.getBooleanSetting(application, R.string.first_session_properties_complete, false)
    }

    /**
     * The count is read and then written back. An unset counter reads 0, so the first call stores
     * 1, and a stored 3 becomes 4.
     */
    override fun incrementRaterSuccessfulPlayCount() {
        val count = getRaterSuccessfulPlayCount() + 1
        PreferencesHelpers.setIntSetting(
            application,
            R.string.pref_key_other_rater_successfull_plays,
            count,
        )
    }

    /**
     * Overwrites the stored session number as given, with no comparison to the earlier value.
     */
    override fun raterDisplayed(session: Int) {
        PreferencesHelpers.setIntSetting(application, R.string.pref_key_other_rater_last_session, session)
    }

    override fun raterReceivedStreamError() {
        PreferencesHelpers.setBooleanSetting(application, R.string.pref_key_other_rater_errors, true)
    }

    override fun raterUsed() {
        PreferencesHelpers.setBooleanSetting(application, R.string.pref_key_other_rater_dismissed, true)
    }

    /**
     * In one batch, the session count goes from its current stored value to one more (5 becomes 6)
     * and the start time is set. The last-exit time, the session play time, the rater play count
     * and the rater error flag are all reset. Total play time and the rater-dismissed flag are
     * left unchanged.
     */
    override fun sessionStarted(timestamp: Long) {
        PreferencesHelpers.setBatchSettings(application) { editor ->
            editor.putInt(key(R.string.pref_key_other_sessions_count), getSessionsCount() + 1)
            editor.putLong(key(R.string.pref_key_other_started_last_session_at), timestamp)
            editor.putLong(key(R.string.pref_key_other_last_left_app_at), 0L)
            editor.putLong(key(R.string.pref_key_other_session_played_time), 0L)
            editor.putInt(key(R.string.pref_key_other_rater_successfull_plays), 0)
            editor.putBoolean(key(R.string.pref_key_other_rater_errors), false)
        }
    }

    /**
     * Stores the exit time that sessionStarted later resets to 0.
     */
    override fun sessionStopped(timestamp: Long) {
        PreferencesHelpers.setLongSetting(application, R.string.pref_key_other_last_left_app_at, timestamp)
    }

    /**
     * These are separate writes, unlike the batched setters.
     */
    override fun setFirstSessionProperties(timestamp: Long, versionCodename: String) {
        PreferencesHelpers.setLongSetting(application, R.string.first_session_timestamp, timestamp)
        PreferencesHelpers.setStringSetting(application, R.string.first_session_version_name, versionCodename)
        // The completion flag is written after both values, so when it reads true both values have
        // already been stored.
        PreferencesHelpers.setBooleanSetting(application, R.string.first_session_properties_complete, true)
    }

    override fun setLastHeardStation(playable: Playable) {
        // Only Radio playables update the stored id, taken from objectId. Any other playable
        // leaves the previous id in place.
        if (playable is Radio) {
            PreferencesHelpers.setLongSetting(application, R.string.pref_key_other_previous_radio_id, playable.objectId)
        }
    }

    /**
     * Both values replace the stored ones outright. The caller supplies the accumulated totals,
     * not increments.
     */
    override fun setPlayTimes(totalTime: Long, sessionTime: Long) {
        PreferencesHelpers.setBatchSettings(application) { editor ->
            editor.putLong(key(R.string.pref_key_other_played_time), totalTime)
            editor.putLong(key(R.string.pref_key_other_session_played_time), sessionTime)
        }
    }

    /**
     * Reads the flag that raterUsed sets. sessionStarted never resets it.
     */
    override fun wasRaterUsedBefore(): Boolean {
        return PreferencesHelpers.getBooleanSetting(application, R.string.pref_key_other_rater_dismissed, false)
    }
}
