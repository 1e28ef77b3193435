package com.garlano.ituner.preference

import androidx.preference.PreferenceDialogFragmentCompat

/** The dialog of a SupportPreference: its title and message; it stores nothing. */
class SupportPreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {
    override fun onDialogClosed(positiveResult: Boolean) {}
}
