package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/** A whole number (such as the sleep timer's minutes) chosen in NumberPickerPreferenceDialogFragmentCompat2. */
open class NumberPickerPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {
    var minValue = 1
    var maxValue = 120
    var defaultNumber = 15

    override fun onGetDefaultValue(a: android.content.res.TypedArray, index: Int): Any = a.getInt(index, defaultNumber)

    override fun onSetInitialValue(defaultValue: Any?) {
        if (defaultValue is Int) defaultNumber = defaultValue
        summary = getPersistedInt(defaultNumber).toString()
    }

    var number: Int
        get() = getPersistedInt(defaultNumber)
        set(value) {
            persistInt(value)
            summary = value.toString()
            notifyChanged()
        }
}
