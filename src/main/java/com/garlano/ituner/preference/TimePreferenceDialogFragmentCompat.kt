package com.garlano.ituner.preference

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import androidx.preference.PreferenceDialogFragmentCompat

/** The time dialog of a TimePreference: a time picker; OK stores the time as "HH:mm". */
class TimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {
    private var picker: TimePicker? = null

    override fun onCreateDialogView(context: Context): View {
        val time = (preference as TimePreference).time
        return TimePicker(context).apply {
            setIs24HourView(DateFormat.is24HourFormat(context))
            hour = TimePreference.parseHour(time)
            minute = TimePreference.parseMinute(time)
            picker = this
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val picker = picker ?: return
        val pref = preference as TimePreference
        val value = String.format(java.util.Locale.US, "%02d:%02d", picker.hour, picker.minute)
        if (positiveResult && pref.callChangeListener(value)) pref.time = value
    }
}
