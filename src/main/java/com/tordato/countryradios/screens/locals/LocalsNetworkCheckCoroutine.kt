/*
 * Runs c.y() and posts its result to viewModel.isAvailable; postValue lets this run off the main
 * thread.
 */
package com.tordato.countryradios.screens.locals

import com.airbnb.lottie.network.c

class LocalsNetworkCheckCoroutine(val viewModel: LocalsViewModel) {
	fun run() {
		c.y()
			.let { available -> viewModel.isAvailable.postValue(available) }
	}
}
