/*
 * Shows a web page, whose address comes from the ARG_WEBVIEW_URL argument, in a dialog with no
 * title that is sized to 90% of the display in each direction. onCreateDialog and onViewCreated
 * both apply that size through setDialogSize. onCreateView wraps the close button, progress bar
 * and web view in a binding kept in _binding until onDestroy. onViewCreated relies on that
 * binding: it turns on JavaScript, shows the progress bar, starts the load and hands the binding
 * to a BindingWebViewClient. The close button dismisses the dialog even after state is saved.
 */
package com.tordato.countryradios.screens.survey

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.garlano.ituner.preference.BindingWebViewClient
import com.tordato.countryradios.databinding.HomeTabItemBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.radios.mx.R

internal class RemoteSurveyDialogFragment : DialogFragment() {

    private var _binding: HomeTabItemBinding? = null

    /**
     * Reads the current display size in pixels and sets only the window's width and height to 90%
     * of it, starting from a copy of the existing attributes; a 1080 by 1920 display gives a 972
     * by 1728 dialog. Throws if the dialog has no window yet.
     */
    fun setDialogSize(dialog: Dialog) {
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.let {
            val window = dialog.window!!
            it.defaultDisplay.getMetrics(displaymetrics)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(window.attributes)
            val displayWidth: Int = displaymetrics.widthPixels
            val displayHeight: Int = displaymetrics.heightPixels
            val dialogWidth: Int = (displayWidth * 0.90f).toInt()
            val dialogHeight: Int = (displayHeight * 0.90f).toInt()
            lp.width = dialogWidth
            lp.height = dialogHeight
            window.attributes = lp
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the window gets content, so it is done
        // straight after creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        setDialogSize(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the dialog's size comes from setDialogSize rather than from the
        // root's layout params.
        val view = layoutInflater.inflate(R.layout.dialog_remote_survey, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.close_button
        // Each required child is looked up in turn, and missingId moves forward before each lookup
        // so the error names the first view that is absent.
        val closeButton = FragmentUtils.findChildViewById(R.id.close_button, view) as ImageButton?
        if (closeButton != null) {
            missingId = R.id.progress_bar
            val progressBar = FragmentUtils.findChildViewById(R.id.progress_bar, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.webview
                val webView = FragmentUtils.findChildViewById(R.id.webview, view) as WebView?
                if (webView != null) {
                    val layout = view as ConstraintLayout
                    _binding = HomeTabItemBinding(layout, closeButton, progressBar, webView, 4)
                    return layout
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Stops any load still running before the binding is dropped, then clears it so the views are
     * not held after destruction.
     */
    override fun onDestroy() {
        (_binding?.thirdView as WebView?)?.run {
            stopLoading()
        }
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setDialogSize(requireDialog())

        // Holds because onCreateView either sets _binding or throws.
        val binding = _binding!!
        val webView = binding.thirdView as WebView

        webView.settings.javaScriptEnabled = true
        (binding.secondView as ProgressBar).visibility = View.VISIBLE
        webView.loadUrl(requireArguments().getString("ARG_WEBVIEW_URL"))

        webView.webViewClient = BindingWebViewClient(binding, 1)

        (binding.firstView as ImageButton).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
