package com.tordato.countryradios.screens.datacollection

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** A link in a dialog's text whose tap hands the link's address to [onClick] instead of a browser. */
class LinkClickSpan(private val onClick: (String) -> Unit, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick(span.url)
    }
}
