package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * A list choice whose rows show an image, named like "drawable/country_fr";
 * ImagePreferenceDialogFragmentCompat shows it.
 */
class ImageListPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs) {
    var entryIcons: Array<out CharSequence?> = emptyArray()

    init {
        summaryProvider = SimpleSummaryProvider.getInstance()
    }
}
