/*
 * Tooltip target for a home tab, named by key, name or position, each of which may be null.
 */
package com.tordato.countryradios.screens.common.tooltips.parsing

data class HighlightHomeTab(
    val tabKey: String?,
    val tabName: String?,
    val tabPosition: Int?,
) : TooltipScreen
