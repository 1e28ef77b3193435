package com.garlano.ituner.preference

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.preference.PreferenceDialogFragmentCompat

/** The dialog of a WebViewPreference: its page in a web view; it stores nothing. */
class WebViewPreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {
    override fun onCreateDialogView(context: Context): View =
        WebView(context).apply { (preference as WebViewPreference).url?.let { loadUrl(it) } }

    override fun onDialogClosed(positiveResult: Boolean) {}
}
