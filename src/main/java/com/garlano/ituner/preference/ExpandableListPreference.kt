package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * A list choice whose rows also carry an icon (an image address) and a description (the group the
 * row belongs to, such as favourites or recents); PreferencesFragmentBase shows it.
 */
class ExpandableListPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs) {
    var entryIcons: Array<CharSequence?> = emptyArray()
    var entryDescriptions: Array<CharSequence?> = emptyArray()
}
