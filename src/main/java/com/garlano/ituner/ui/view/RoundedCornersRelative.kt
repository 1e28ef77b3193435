/*
 * Clips a RelativeLayout's children to a rounded rectangle. The init block reads corner radii from
 * styled attributes once, either one shared radius or four separate ones, and stores them in
 * corners, mirrored left to right when the is_rtl resource is true. dispatchDraw then clips child
 * drawing to that shape on every frame. The view is switched to a software layer before any
 * drawing happens.
 */
package com.garlano.ituner.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.garlano.itunerlib.ResourceIds
import com.tordato.radios.mx.R

open class RoundedCornersRelative(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * Eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    @JvmField
    val corners: FloatArray

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val radius: Float
        val radius2: Float
        val radius3: Float
        val radius4: Float
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs, ResourceIds.themeAttrs,
                0, 0
            )
            // A positive shared radius overrides the per-corner values, so 8px gives all eight
            // entries 8.
            val rad = styledAttributes.getDimensionPixelSize(2, 0)
            if (rad > 0) {
                radius = rad.toFloat()
                radius2 = radius
                radius3 = radius2
                radius4 = radius3
            } else {
                // Per-corner attributes at indices 4, 3, 0 and 1 become the top-left, top-right,
                // bottom-right and bottom-left radii in left-to-right layout; missing ones are 0.
                radius = styledAttributes.getDimensionPixelSize(4, 0)
                    .toFloat()
                radius2 = styledAttributes.getDimensionPixelSize(3, 0)
                    .toFloat()
                radius3 = styledAttributes.getDimensionPixelSize(0, 0)
                    .toFloat()
                radius4 = styledAttributes.getDimensionPixelSize(1, 0)
                    .toFloat()
            }
            styledAttributes.recycle()
        } else {
            radius = 0f
            radius2 = 0f
            radius3 = 0f
            radius4 = 0f
        }

        // In RTL the left and right radii swap, so the radius given for top-left lands on the
        // top-right.
        if (getResources().getBoolean(R.bool.is_rtl)) {
            corners = floatArrayOf(
                radius2,
                radius2,
                radius,
                radius,
                radius4,
                radius4,
                radius3,
                radius3
            )
        } else {
            corners = floatArrayOf(
                radius,
                radius,
                radius2,
                radius2,
                radius3,
                radius3,
                radius4,
                radius4
            )
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Restoring in finally keeps the clip from leaking into later drawing even if a child
        // throws.
        val save = canvas.save()
        try {
            val path = Path()
            val rect = RectF(
                0f, 0f, canvas.getWidth().toFloat(),
                canvas.getHeight().toFloat()
            )
            path.addRoundRect(rect, corners, Path.Direction.CW)
            canvas.clipPath(path, Region.Op.INTERSECT)
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
