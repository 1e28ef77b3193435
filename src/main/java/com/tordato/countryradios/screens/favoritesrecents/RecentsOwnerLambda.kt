/*
 * Returns the hosting activity's ViewModel store for kind 0, its default creation extras for kind
 * 1, and its default factory for any other kind.
 */
package com.tordato.countryradios.screens.favoritesrecents

class RecentsOwnerLambda(
    private val fragment: RecentsFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
