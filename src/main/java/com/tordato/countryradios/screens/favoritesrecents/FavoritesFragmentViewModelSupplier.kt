/*
 * Returns the host activity's view model store for index 0, its default creation extras for 1, and
 * its default factory for every other index, negatives included.
 */
package com.tordato.countryradios.screens.favoritesrecents

class FavoritesFragmentViewModelSupplier(
        private val fragment: FavoritesFragment,
        private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
