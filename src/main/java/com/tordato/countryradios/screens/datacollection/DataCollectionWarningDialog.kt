/*
 * Shows a cancellable privacy notice whose body is parsed from HTML, with its link routed to
 * MainActivity's openDeepLink. The host context must implement DataCollectionListener, which is
 * taken in onAttach and dropped in onDetach. The view is inflated in onCreateView and filled in
 * onViewCreated, where both buttons only dismiss. Dismissing by any route (a button, back, or a
 * tap outside) makes onDismiss ask MainActivity for both the tops menu and the consent dialog.
 */
package com.tordato.countryradios.screens.datacollection

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tordato.countryradios.databinding.DialogDataCollectionWarningBinding
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class DataCollectionWarningDialog : DialogFragment() {
    private lateinit var binding: DialogDataCollectionWarningBinding

    var listener: DataCollectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context does not implement DataCollectionListener.
        listener = context as DataCollectionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            android.R.style.Theme_Material_Light_Dialog_NoActionBar
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_background)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DialogDataCollectionWarningBinding.inflate(inflater, container, false)
        binding = viewBinding
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = listener as MainActivity
        // Both launches run on GlobalScope, so they are not cancelled with the fragment; the first
        // uses the default dispatcher, the second the IO dispatcher, and nothing orders one before
        // the other.
        GlobalScope.launch { activity.showTopsMenuDialog(false) }
        GlobalScope.launch(Dispatchers.IO) { activity.showConsentDialog() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The privacy link target is formatted into the body string, which is then parsed as HTML.
        val messageString = getString(
            R.string.TRANS_POPUP_PRIVACY_BODY,
            "app://PRIVACY_POLICY"
        )
        val subtitleString = getString(R.string.TRANS_POPUP_PRIVACY_SUBTITLE)

        with(binding) {
            subtitle.text = subtitleString

            // Parsing turns each anchor into a URLSpan over its text.
            val messageSpanned = Html.fromHtml(messageString, Html.FROM_HTML_MODE_LEGACY)
            message.text = messageSpanned

            val onLinkClick: (String) -> Unit = { url ->
                (requireActivity() as MainActivity).openDeepLink(url)
            }

            // Replace the plain URL spans so that link clicks go through the dialog
            val builder = SpannableStringBuilder.valueOf(message.text)
            // Each URLSpan is swapped for a LinkClickSpan over the same range, built with
            // onLinkClick and the original span.
            val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
            for (span in urlSpans) {
                builder.setSpan(
                    LinkClickSpan(onLinkClick, span),
                    builder.getSpanStart(span),
                    builder.getSpanEnd(span),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.removeSpan(span)
            }
            message.text = builder
            // Without LinkMovementMethod the TextView would not pass taps on to the spans.
            message.movementMethod = LinkMovementMethod.getInstance()

            // Only the first click on either button is handled
            val isFirstAction = AtomicBoolean(true)
            val actionHandler = {
                if (isFirstAction.getAndSet(false)) {
                    dismiss()
                }
            }

            btnClose.setOnClickListener {
                actionHandler()
            }
            btnContinue.setOnClickListener {
                actionHandler()
            }
        }
    }
}
