/*
 * Gives an alarm radio preference its summary: the stored value is "0" or a station ID, shown as
 * that station's title, with a fixed string for "0" or an unknown ID. It reads the preference
 * given at construction, not the argument, and both type branches produce the same text.
 */
package com.tordato.countryradios.screens.preferences

import androidx.preference.Preference
import com.garlano.ituner.MainApplication
import com.garlano.ituner.preference.ExpandableListPreference
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.radios.mx.R

class AlarmLastRadioSummaryProvider(
    private val preference: ExpandableListPreference,
    private val fragment: PreferencesFragment,
    private val type: Int
) : Preference.SummaryProvider<Preference> {

    override fun provideSummary(preference: Preference): CharSequence? {
        when (type) {
            0 -> {
                val clauseValue = this.preference.value
                return if (clauseValue == "0")
                    fragment.getString(R.string.TRANS_PREF_ALARM_LAST_RADIO)
                else {
                    // Any value other than "0" must parse as a Long, or toLong throws
                    // NumberFormatException; the lookup reads the app-wide database.
                    val entity = RadioStation.findById(
                        MainApplication.getInstance().database,
                        clauseValue.toString().toLong()
                    )
                    // When no station has that ID, the result falls back to the same fixed string.
                    entity?.title
                            ?: fragment.getString(R.string.TRANS_PREF_ALARM_LAST_RADIO)
                }
            }
            else -> {
                val clauseValue = this.preference.value
                return if (clauseValue == "0") {
                    fragment.getString(R.string.TRANS_PREF_ALARM_LAST_RADIO)
                } else {
                    val entity = RadioStation.findById(
                        MainApplication.getInstance().database,
                        clauseValue.toString().toLong()
                    )
                    entity?.title ?: fragment.getString(R.string.TRANS_PREF_ALARM_LAST_RADIO)
                }
            }
        }
    }
}
