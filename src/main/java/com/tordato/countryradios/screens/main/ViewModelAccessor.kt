/*
 * Returns one of MainActivity's view-model objects by variant: 0 the default factory, 1 the store,
 * and any other value the default creation extras.
 */
package com.tordato.countryradios.screens.main

class ViewModelAccessor(private val activity: MainActivity, private val variant: Int) : ()-> Any {
	override fun invoke(): Any = when(variant) {
		0 -> activity.defaultViewModelProviderFactory
		1 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
