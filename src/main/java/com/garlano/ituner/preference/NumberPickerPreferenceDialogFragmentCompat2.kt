package com.garlano.ituner.preference

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import androidx.preference.PreferenceDialogFragmentCompat

/** The number dialog of a NumberPickerPreference: a picker between its bounds; OK stores the number. */
open class NumberPickerPreferenceDialogFragmentCompat2 : PreferenceDialogFragmentCompat() {
    private var picker: NumberPicker? = null

    override fun onCreateDialogView(context: Context): View {
        val pref = preference as NumberPickerPreference
        return NumberPicker(context).apply {
            minValue = pref.minValue
            maxValue = pref.maxValue
            value = pref.number.coerceIn(pref.minValue, pref.maxValue)
            picker = this
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val value = picker?.value ?: return
        val pref = preference as NumberPickerPreference
        if (positiveResult && pref.callChangeListener(value)) pref.number = value
    }
}
