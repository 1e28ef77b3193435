/*
 * Reads one query parameter of uri, chosen by type. Type 0 gives true only when add_favorite is
 * exactly "1", types 1 and 2 give raw strings, and any other type gives tab_position as an Int, or
 * null.
 */
package com.tordato.countryradios.parsers.applinks

import android.net.Uri

class DeepLinkParamProvider(private val uri: Uri, private val type: Int) : () -> (Any?) {
    override fun invoke(): Any? = when (type) {
        0 -> uri.getQueryParameter("add_favorite") == "1"
        1 -> uri.getQueryParameter("tab_key")
        2 -> uri.getQueryParameter("tab_name")
        else -> uri.getQueryParameter("tab_position")?.toIntOrNull()
    }
}
