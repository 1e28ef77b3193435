package com.tordato.countryradios.screens.common.adapters

import android.content.res.Resources

/** How many columns a kind of item takes in a grid ([gridColumns]) and in a list ([listColumns]). */
data class ColumnsConfig(val gridColumns: Int, val listColumns: Int) {
    fun getColumns(resources: Resources, grid: Boolean): Int = if (grid) gridColumns else listColumns
}

/** The space between a list's items, in pixels. */
data class SpacingConfig(val spacing: Int) {
    fun getSpacing(resources: Resources): Int = spacing
}
