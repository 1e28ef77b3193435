package com.tordato.countryradios.preference.sleeptimer

import com.garlano.ituner.preference.NumberPickerPreferenceDialogFragmentCompat2

/** The sleep timer's duration dialog: the number picker of its minutes. */
class NumberPreferenceDialogFragmentCompat : NumberPickerPreferenceDialogFragmentCompat2()
