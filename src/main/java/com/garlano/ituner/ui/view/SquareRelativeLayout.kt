/*
 * Sizes the layout from one measured dimension times ratio, and inherits rounded-corner clipping
 * from its parent. dimensionToUse equal to 1 derives width from height; any other value derives
 * height from width. Both settings are read from layout attributes at construction, defaulting to
 * ratio 1 and dimension 0.
 */
package com.garlano.ituner.ui.view

import android.content.Context
import android.util.AttributeSet
import com.garlano.itunerlib.ResourceIds

class SquareRelativeLayout(
    context: Context,
    attrs: AttributeSet?
) : RoundedCornersRelative(context, attrs) {
    var ratio = 1.0f
    var dimensionToUse: Int

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, ResourceIds.layoutAttrs,
            0, 0
        )
        dimensionToUse = styledAttrs.getInt(1, 0)
        ratio = styledAttrs.getFloat(0, 1f)
        styledAttrs.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cast throws if the parent supplies layout params without margins.
        val mlp = layoutParams as MarginLayoutParams
        if (dimensionToUse == 1) {
            // Margins are subtracted only when ratio is below 1; with ratio 0.5, height 200 and
            // margins 20, width is (200 - 20 × 1) × 0.5 = 90.
            val heightMarginSpace = (1f / ratio - 1).coerceAtLeast(0.0f)
            val layoutMargins = mlp.topMargin + mlp.bottomMargin
            val maxWidth =
                ((MeasureSpec.getSize(heightMeasureSpec) - (heightMarginSpace * layoutMargins)) * ratio).toInt()

            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // default value dimensionToUse == 0
            val widthMarginSpace = (1f / ratio - 1).coerceAtLeast(0.0f)
            val layoutMargins = mlp.leftMargin + mlp.rightMargin
            val maxWidth =
                ((MeasureSpec.getSize(widthMeasureSpec) - (widthMarginSpace * layoutMargins)) * ratio).toInt()

            val heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
