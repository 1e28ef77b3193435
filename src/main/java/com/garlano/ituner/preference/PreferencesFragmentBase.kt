package com.garlano.ituner.preference

import androidx.preference.ListPreference

/**
 * The list dialog of an ExpandableListPreference (the alarm and sleep-timer radios): each row is
 * the station's name over its group (favourites, recents), with the "placeholder_icon" argument as
 * its image.
 */
class PreferencesFragmentBase : ImagePreferenceDialogFragmentCompat() {

    override fun iconOf(preference: ListPreference, index: Int): Int =
        requireArguments().getInt("placeholder_icon", 0)

    override fun labelOf(preference: ListPreference, index: Int): CharSequence? {
        val description = (preference as? ExpandableListPreference)?.entryDescriptions?.getOrNull(index)
        val entry = preference.entries[index]
        return if (description.isNullOrEmpty()) entry else "$entry\n$description"
    }
}
