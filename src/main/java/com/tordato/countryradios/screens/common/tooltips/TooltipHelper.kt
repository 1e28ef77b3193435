package com.tordato.countryradios.screens.common.tooltips

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Shows a screen's tooltip: a bubble under a view, which runs its action when tapped. */
object TooltipHelper {

    /**
     * Shows [title] and [text] with the [iconRes] icon under [anchor]; a tap runs [action] and
     * closes it, and it closes with [fragment]'s view.
     */
    @JvmStatic
    fun show(context: Context, fragment: Fragment, title: String?, iconRes: Int, anchor: View, text: String?, action: () -> Unit) {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 16, 24, 16)
            setBackgroundColor(0xEE202020.toInt())
            addView(ImageView(context).apply { setImageResource(iconRes) })
            addView(TextView(context).apply { this.text = title; setTextColor(0xFFFFFFFF.toInt()) })
            addView(TextView(context).apply { this.text = text; setTextColor(0xFFDDDDDD.toInt()) })
        }
        val popup = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        content.setOnClickListener {
            popup.dismiss()
            action()
        }
        com.facebook.appevents.internal.d.r(fragment) { popup.dismiss() }
        popup.showAsDropDown(anchor)
    }
}
