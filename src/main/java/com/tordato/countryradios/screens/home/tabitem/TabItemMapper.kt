package com.tordato.countryradios.screens.home.tabitem

import android.content.Context

/**
 * What a list's rows are made with ([kind] 2: the search results' lists); com.facebook.appevents.h.h
 * makes the rows.
 */
class TabItemMapper(val context: Context, val kind: Int)
