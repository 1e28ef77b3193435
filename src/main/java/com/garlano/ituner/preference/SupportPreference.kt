package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/** An entry whose dialog (SupportPreferenceDialogFragmentCompat) shows its title and message. */
class SupportPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs)
