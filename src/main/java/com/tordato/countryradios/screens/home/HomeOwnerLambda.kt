/*
 * Returns the hosting activity's ViewModel store, creation extras or factory for kinds 0, 1 and 2,
 * and the fragment itself otherwise.
 */
package com.tordato.countryradios.screens.home

class HomeOwnerLambda(
    private val fragment: HomeFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
