package com.criteo.publisher.logging

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's own helpers under this name: [n] loads the lists' placeholder image. */
object c {
    @JvmStatic
    fun n(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}
