package com.garlano.ituner.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/** An entry that shows a web page (its "url" attribute) in WebViewPreferenceDialogFragmentCompat. */
class WebViewPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {
    var url: String? = attrs?.getAttributeValue(null, "url")
}
