/*
 * Holds a radio's id, title and favorite flag, plus the station itself when one is available.
 */
package com.tordato.countryradios.screens.main

import com.garlano.mytuner.dataprovider.db.objects.RadioStation

data class RadioDeeplinkInfo(
	val id: Long,
	val title: String,
	val isFavorite: Boolean,
	val radio: RadioStation?
)
