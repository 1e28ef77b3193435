package com.garlano.ituner.preference

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tordato.countryradios.databinding.HomeTabItemBinding

/**
 * A web view's page callbacks on its screen's binding; kind 1, the remote survey's: its progress
 * bar (the binding's second view) goes once the page has loaded.
 */
class BindingWebViewClient(private val binding: Any, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        if (kind == 1) (binding as HomeTabItemBinding).secondView.visibility = View.GONE
    }
}
