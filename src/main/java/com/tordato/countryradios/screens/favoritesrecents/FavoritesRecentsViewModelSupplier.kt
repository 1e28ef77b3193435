/*
 * Picks, by index, the host activity's view model store (0), default creation extras (1) or
 * default factory (2); any other index returns the fragment itself.
 */
package com.tordato.countryradios.screens.favoritesrecents

class FavoritesRecentsViewModelSupplier(
        private val fragment: FavoritesRecentsFragment,
        private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
